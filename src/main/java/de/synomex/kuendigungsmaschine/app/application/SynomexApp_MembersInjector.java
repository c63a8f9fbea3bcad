/*
 * Dagger members injector that fills seven fields of a SynomexApp. The constructor or create keeps
 * one Provider per dependency, and injectMembers asks each provider for a value and hands it to a
 * matching static inject method. Each of those methods writes the field directly, so the fields
 * must be visible from this package. Any one of them can also be called alone to set a single
 * field. Providers are queried on every injectMembers call, so whether a value is shared or new
 * depends on the provider.
 */
package de.synomex.kuendigungsmaschine.app.application;

import android.app.Activity;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.utils.ProviderUpdater;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

/**
 * Sets each injected field of SynomexApp from its provider.
 */
public final class SynomexApp_MembersInjector implements MembersInjector<SynomexApp> {
  /**
   * Providers are stored instead of values so nothing is resolved until injectMembers runs.
   */
  private final Provider<MemoryBoss> memoryBossProvider;

  private final Provider<ProviderUpdater> providerUpdaterProvider;

  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider;

  private final Provider<SynomexLifecycleHandler> synomexLifecycleHandlerProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<PreviousAuthenticationDataHelper> previousAuthenticationDataHelperProvider;

  public SynomexApp_MembersInjector(
      Provider<MemoryBoss> memoryBossProvider,
      Provider<ProviderUpdater> providerUpdaterProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<SynomexLifecycleHandler> synomexLifecycleHandlerProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<PreviousAuthenticationDataHelper> previousAuthenticationDataHelperProvider) {  
    this.memoryBossProvider = memoryBossProvider;
    this.providerUpdaterProvider = providerUpdaterProvider;
    this.dispatchingActivityInjectorProvider = dispatchingActivityInjectorProvider;
    this.synomexLifecycleHandlerProvider = synomexLifecycleHandlerProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.previousAuthenticationDataHelperProvider = previousAuthenticationDataHelperProvider;
  }

  /**
   * Static alternative to the constructor with the same argument order. It stores the providers as
   * given, with no null check.
   */
  public static MembersInjector<SynomexApp> create(
      Provider<MemoryBoss> memoryBossProvider,
      Provider<ProviderUpdater> providerUpdaterProvider,
      Provider<DispatchingAndroidInjector<Activity>> dispatchingActivityInjectorProvider,
      Provider<SynomexLifecycleHandler> synomexLifecycleHandlerProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Tracker> trackerProvider,
      Provider<PreviousAuthenticationDataHelper> previousAuthenticationDataHelperProvider) {  
    return new SynomexApp_MembersInjector(
        memoryBossProvider,
        providerUpdaterProvider,
        dispatchingActivityInjectorProvider,
        synomexLifecycleHandlerProvider,
        repositoryProvider,
        trackerProvider,
        previousAuthenticationDataHelperProvider);
  }

  /**
   * Fields are set in a fixed order: memory boss, provider updater, activity injector, lifecycle
   * handler, repository, tracker, then the authentication helper. If a provider throws, the
   * exception ends the call and every later field stays unset.
   */
  @Override
  public void injectMembers(SynomexApp instance) {  
    injectMemoryBoss(instance, memoryBossProvider.get());
    injectProviderUpdater(instance, providerUpdaterProvider.get());
    injectDispatchingActivityInjector(instance, dispatchingActivityInjectorProvider.get());
    injectSynomexLifecycleHandler(instance, synomexLifecycleHandlerProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectPreviousAuthenticationDataHelper(instance, previousAuthenticationDataHelperProvider.get());
  }

  /**
   * Each static setter takes a ready value, so a caller can inject one field without a Provider or
   * an injector instance.
   */
  public static void injectMemoryBoss(SynomexApp instance, MemoryBoss memoryBoss) {
    instance.memoryBoss = memoryBoss;
  }

  public static void injectProviderUpdater(SynomexApp instance, ProviderUpdater providerUpdater) {
    instance.providerUpdater = providerUpdater;
  }

  public static void injectDispatchingActivityInjector(
      SynomexApp instance, DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  public static void injectSynomexLifecycleHandler(
      SynomexApp instance, SynomexLifecycleHandler synomexLifecycleHandler) {
    instance.synomexLifecycleHandler = synomexLifecycleHandler;
  }

  public static void injectRepository(SynomexApp instance, ISynoMexRepository repository) {
    instance.repository = repository;
  }

  public static void injectTracker(SynomexApp instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPreviousAuthenticationDataHelper(
      SynomexApp instance, PreviousAuthenticationDataHelper previousAuthenticationDataHelper) {
    instance.previousAuthenticationDataHelper = previousAuthenticationDataHelper;
  }
}
