/*
 * Builds ContractDetailsPresenter instances in two steps: it constructs one from a view and a
 * repository, then sets its Application through the base presenter's member injector. get runs
 * both steps on every call and pulls a new value from each of the three providers, so whether
 * instances are shared depends on how those providers are scoped. create only wraps the providers.
 * newContractDetailsPresenter does the constructor step alone.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class ContractDetailsPresenter_Factory
    implements Factory<ContractDetailsPresenter> {
  private final Provider<ContractDetailsFragmentPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public ContractDetailsPresenter_Factory(
      Provider<ContractDetailsFragmentPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ContractDetailsPresenter get() {
    // The constructor takes only the view and the repository, so the application has to be
    // supplied afterwards.
    ContractDetailsPresenter instance = new ContractDetailsPresenter(viewProvider.get(), repositoryProvider.get());
    // This runs after construction, so the application is not yet set while the constructor runs.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static ContractDetailsPresenter_Factory create(
      Provider<ContractDetailsFragmentPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new ContractDetailsPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Leaves the application unset; a caller that needs it must call
   * BasePresenter_MembersInjector.injectApplication itself.
   */
  public static ContractDetailsPresenter newContractDetailsPresenter(
      ContractDetailsFragmentPresenterContract.View view, ISynoMexRepository repository) {
    return new ContractDetailsPresenter(view, repository);
  }
}
