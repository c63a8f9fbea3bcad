/*
 * Builds ProviderSelectionListPresenter objects for Dagger. get() passes a view and a repository
 * from their providers to the constructor, then sets the Application through
 * BasePresenter_MembersInjector, so the returned presenter has all three.
 * newProviderSelectionListPresenter stops after the constructor and leaves the Application unset.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class ProviderSelectionListPresenter_Factory implements Factory<ProviderSelectionListPresenter> {
  private final Provider<ProviderSelectionListPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  /**
   * Read only after construction, because the constructor takes just the view and the repository.
   */
  private final Provider<Application> applicationProvider;

  public ProviderSelectionListPresenter_Factory(
      Provider<ProviderSelectionListPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider, Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProviderSelectionListPresenter get() {
    // Each get() asks every provider again and constructs a new presenter, with no caching in this
    // class.
    ProviderSelectionListPresenter instance = new ProviderSelectionListPresenter(viewProvider.get(), repositoryProvider.get());
    // Must follow construction, because it fills a member on the instance just built.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ProviderSelectionListPresenter_Factory create(
      Provider<ProviderSelectionListPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new ProviderSelectionListPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Sets no Application, so the caller must supply it afterwards, for example through
   * ProviderSelectionListPresenter_MembersInjector.
   */
  public static ProviderSelectionListPresenter newProviderSelectionListPresenter(
      ProviderSelectionListPresenterContract.View view, ISynoMexRepository repository) {
    return new ProviderSelectionListPresenter(view, repository);
  }
}
