/*
 * Builds ContractCheckPresenter instances for the injection graph. get() constructs the presenter
 * from a view and a repository taken from their providers. It then sets the Application field
 * through the base presenter injector, so each presenter it returns has all three dependencies.
 * newContractCheckPresenter only calls the constructor and leaves that field unset.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContractCheckPresenter_Factory implements Factory<ContractCheckPresenter> {
  private final Provider<ContractCheckPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public ContractCheckPresenter_Factory(Provider<ContractCheckPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContractCheckPresenter get() {
    // Constructor injection must come first, because field injection needs an existing object.
    ContractCheckPresenter instance = new ContractCheckPresenter(viewProvider.get(), repositoryProvider.get());
    // Without this step, the presenter's inherited Application field would stay unset.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ContractCheckPresenter_Factory create(
      Provider<ContractCheckPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new ContractCheckPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  // Unlike get(), this skips injectApplication, so the caller must inject the Application
  // separately, for example with ContractCheckPresenter_MembersInjector.
  public static ContractCheckPresenter newContractCheckPresenter(
      ContractCheckPresenterContract.View view, ISynoMexRepository repository) {
    return new ContractCheckPresenter(view, repository);
  }
}
