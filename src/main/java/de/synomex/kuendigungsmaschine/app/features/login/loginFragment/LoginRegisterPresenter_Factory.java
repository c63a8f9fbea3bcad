/*
 * Builds LoginRegisterPresenter objects in two steps. The view and repository are passed to the
 * constructor, and then the application is set as a field through the base presenter's injector.
 * Each get() call reads all three providers and returns a new presenter.
 */
package de.synomex.kuendigungsmaschine.app.features.login.loginFragment;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class LoginRegisterPresenter_Factory implements Factory<LoginRegisterPresenter> {
  private final Provider<LoginRegisterPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public LoginRegisterPresenter_Factory(
      Provider<LoginRegisterPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LoginRegisterPresenter get() {
    // The application is assigned only after the constructor returns, so code running inside the
    // constructor cannot rely on this factory having set it.
    LoginRegisterPresenter instance = new LoginRegisterPresenter(viewProvider.get(), repositoryProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static LoginRegisterPresenter_Factory create(
      Provider<LoginRegisterPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new LoginRegisterPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Constructs the presenter without the application field; a caller using this must inject that
   * field separately, for example through LoginRegisterPresenter_MembersInjector.
   */
  public static LoginRegisterPresenter newLoginRegisterPresenter(
      LoginRegisterPresenterContract.View view, ISynoMexRepository repository) {
    return new LoginRegisterPresenter(view, repository);
  }
}
