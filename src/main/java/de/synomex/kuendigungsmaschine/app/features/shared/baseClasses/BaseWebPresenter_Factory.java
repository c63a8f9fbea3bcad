/*
 * Builds BaseWebPresenter instances from three providers: the view and repository go into the
 * constructor, then the application is set on the field inherited from BasePresenter. Each get
 * call creates a new presenter and asks every provider again.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class BaseWebPresenter_Factory implements Factory<BaseWebPresenter> {
  private final Provider<BaseWebPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public BaseWebPresenter_Factory(Provider<BaseWebPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BaseWebPresenter get() {
    // The application field is set only after the constructor returns, so code in the constructor
    // finds it unset.
    BaseWebPresenter instance = new BaseWebPresenter(viewProvider.get(), repositoryProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static BaseWebPresenter_Factory create(
      Provider<BaseWebPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new BaseWebPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Builds a presenter from the two constructor arguments only; the application field is left
   * unset unless the caller sets it.
   */
  public static BaseWebPresenter newBaseWebPresenter(BaseWebPresenterContract.View view,
      ISynoMexRepository repository) {
    return new BaseWebPresenter(view, repository);
  }
}
