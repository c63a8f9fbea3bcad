/*
 * Supplies the analytics Tracker to Dagger: get() takes an Application from its provider and
 * passes it to ApplicationModule.provideTracker. A null result is rejected by throwing a
 * NullPointerException that carries the given message.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTrackerFactory implements Factory<Tracker> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideTrackerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Tracker get() {
    return Preconditions.checkNotNull(
        module.provideTracker(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideTrackerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideTrackerFactory(module, applicationProvider);
  }

  /**
   * Static path for callers that already hold the module and an Application; it applies the same
   * null check as get() but never touches a Provider.
   */
  public static Tracker proxyProvideTracker(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideTracker(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
