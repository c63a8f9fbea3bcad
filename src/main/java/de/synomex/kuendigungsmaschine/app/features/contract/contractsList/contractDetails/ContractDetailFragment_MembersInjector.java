/*
 * Fills the presenter and contractCancellationHandler fields of a ContractDetailFragment from two
 * providers. injectMembers takes one value from each provider on every call and writes it through
 * the matching static inject method, presenter first and handler second. The static methods can
 * also be called directly with values already in hand. Nothing is cached here, so each injection
 * gets whatever its provider returns at that moment.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler;

import javax.inject.Provider;

public final class ContractDetailFragment_MembersInjector
    implements MembersInjector<ContractDetailFragment> {
  private final Provider<ContractDetailsFragmentPresenterContract.Presenter> presenterProvider;

  private final Provider<ContractCancellationHandler> contractCancellationHandlerProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public ContractDetailFragment_MembersInjector(
      Provider<ContractDetailsFragmentPresenterContract.Presenter> presenterProvider,
      Provider<ContractCancellationHandler> contractCancellationHandlerProvider) {
    this.presenterProvider = presenterProvider;
    this.contractCancellationHandlerProvider = contractCancellationHandlerProvider;
  }

  public static MembersInjector<ContractDetailFragment> create(
      Provider<ContractDetailsFragmentPresenterContract.Presenter> presenterProvider,
      Provider<ContractCancellationHandler> contractCancellationHandlerProvider) {
    return new ContractDetailFragment_MembersInjector(
        presenterProvider, contractCancellationHandlerProvider);
  }

  @Override
  public void injectMembers(ContractDetailFragment instance) {
    // If presenterProvider.get() throws, the handler line never runs and both fields stay as they
    // were.
    injectPresenter(instance, presenterProvider.get());
    injectContractCancellationHandler(instance, contractCancellationHandlerProvider.get());
  }

  public static void injectPresenter(
      ContractDetailFragment instance, ContractDetailsFragmentPresenterContract.Presenter presenter) {
    // A plain field write, so the field must be visible from this package; a null argument is
    // stored as given.
    instance.presenter = presenter;
  }

  public static void injectContractCancellationHandler(
      ContractDetailFragment instance, ContractCancellationHandler contractCancellationHandler) {
    // The handler is written with no check, so a null from the provider ends up in the field.
    instance.contractCancellationHandler = contractCancellationHandler;
  }
}
