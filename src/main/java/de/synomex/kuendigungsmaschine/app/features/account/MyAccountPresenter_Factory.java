/*
 * Builds a MyAccountPresenter in two steps: the constructor takes the view and repository, and the
 * Application is set afterwards through the BasePresenter field injector. get() draws from all
 * three providers on each call and so returns a new presenter every time. create wraps the
 * providers, and newMyAccountPresenter exposes the bare constructor call.
 */
package de.synomex.kuendigungsmaschine.app.features.account;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class MyAccountPresenter_Factory implements Factory<MyAccountPresenter> {
  private final Provider<MyAccountPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public MyAccountPresenter_Factory(Provider<MyAccountPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MyAccountPresenter get() {
    MyAccountPresenter instance = newMyAccountPresenter(viewProvider.get(), repositoryProvider.get());
    // The Application arrives only after construction, so it is not yet set while the
    // MyAccountPresenter constructor runs.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static MyAccountPresenter_Factory create(
      Provider<MyAccountPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new MyAccountPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Returns a presenter whose Application field has not been set.
   */
  public static MyAccountPresenter newMyAccountPresenter(MyAccountPresenterContract.View view,
      ISynoMexRepository repository) {
    return new MyAccountPresenter(view, repository);
  }
}
