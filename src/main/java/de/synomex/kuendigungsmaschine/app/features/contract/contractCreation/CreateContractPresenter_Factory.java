/*
 * Builds CreateContractPresenter instances on demand. get pulls a view and a repository to call
 * the constructor, then sets the application field through the base presenter's member injector.
 * Because member injection follows construction, the application field is not yet set while the
 * constructor runs. The static create and newCreateContractPresenter methods let callers build the
 * factory or the presenter directly.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class CreateContractPresenter_Factory implements Factory<CreateContractPresenter> {
  private final Provider<CreateContractPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public CreateContractPresenter_Factory(Provider<CreateContractPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CreateContractPresenter get() {
    // A new presenter is created on every get call; nothing is cached here.
    CreateContractPresenter instance = newCreateContractPresenter(viewProvider.get(), repositoryProvider.get());
    // Application is a field of the base presenter rather than a constructor parameter, so it can
    // only be set after construction.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static CreateContractPresenter_Factory create(
      Provider<CreateContractPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new CreateContractPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  public static CreateContractPresenter newCreateContractPresenter(
      CreateContractPresenterContract.View view, ISynoMexRepository repository) {
    return new CreateContractPresenter(view, repository);
  }
}
