/*
 * Builds ProviderSelectionPresenter objects for Dagger. get() takes a view and a repository from
 * their providers for the constructor, then sets the Application through
 * BasePresenter_MembersInjector, so a presenter from get() has all three.
 * newProviderSelectionPresenter only runs the constructor and leaves the Application member for
 * the caller to set.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class ProviderSelectionPresenter_Factory implements Factory<ProviderSelectionPresenter> {
  private final Provider<ProviderSelectionPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  /**
   * Used only after construction, because the presenter's constructor takes just the view and the
   * repository.
   */
  private final Provider<Application> applicationProvider;

  public ProviderSelectionPresenter_Factory(
      Provider<ProviderSelectionPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider, Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ProviderSelectionPresenter get() {
    ProviderSelectionPresenter instance = new ProviderSelectionPresenter(viewProvider.get(), repositoryProvider.get());
    // Must run after the constructor, because it writes into the instance the constructor has just
    // made.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ProviderSelectionPresenter_Factory create(
      Provider<ProviderSelectionPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider, Provider<Application> applicationProvider) {
    return new ProviderSelectionPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Sets no Application, unlike get().
   */
  public static ProviderSelectionPresenter newProviderSelectionPresenter(
      ProviderSelectionPresenterContract.View view, ISynoMexRepository repository) {
    return new ProviderSelectionPresenter(view, repository);
  }
}
