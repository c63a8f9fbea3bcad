/*
 * Builds ContractFragmentPresenter instances for Dagger: each request constructs the presenter
 * from a view and a repository, then sets its application through the base presenter's member
 * injector.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class ContractFragmentPresenter_Factory implements Factory<ContractFragmentPresenter> {
  private final Provider<ContractFragmentPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public ContractFragmentPresenter_Factory(
      Provider<ContractFragmentPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContractFragmentPresenter get() {
    // Each call creates a new presenter and queries all three providers again. The application is
    // set after construction because it is a member of the base presenter, not a constructor
    // argument.
    ContractFragmentPresenter instance =
        newContractFragmentPresenter(viewProvider.get(), repositoryProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static ContractFragmentPresenter_Factory create(
      Provider<ContractFragmentPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new ContractFragmentPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Builds from ready values without any providers; get goes through it before member injection.
   */
  public static ContractFragmentPresenter newContractFragmentPresenter(
      ContractFragmentPresenterContract.View view, ISynoMexRepository repository) {
    return new ContractFragmentPresenter(view, repository);
  }
}
