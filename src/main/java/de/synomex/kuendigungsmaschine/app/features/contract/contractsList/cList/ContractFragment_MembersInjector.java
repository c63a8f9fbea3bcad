/*
 * Sets the presenter and the cancellation handler on a ContractFragment that was created
 * elsewhere, taking each one from its provider and writing it straight into the fragment's public
 * fields.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler;

import javax.inject.Provider;

public final class ContractFragment_MembersInjector implements MembersInjector<ContractFragment> {
  private final Provider<ContractFragmentPresenterContract.Presenter> presenterProvider;

  private final Provider<ContractCancellationHandler> contractCancellationHandlerProvider;

  public ContractFragment_MembersInjector(
      Provider<ContractFragmentPresenterContract.Presenter> presenterProvider,
      Provider<ContractCancellationHandler> contractCancellationHandlerProvider) {
    this.presenterProvider = presenterProvider;
    this.contractCancellationHandlerProvider = contractCancellationHandlerProvider;
  }

  public static MembersInjector<ContractFragment> create(
      Provider<ContractFragmentPresenterContract.Presenter> presenterProvider,
      Provider<ContractCancellationHandler> contractCancellationHandlerProvider) {
    return new ContractFragment_MembersInjector(presenterProvider, contractCancellationHandlerProvider);
  }

  /**
   * The presenter is set before the handler, and both providers are queried again on every call,
   * so each injection gets whatever instances they return at that moment.
   */
  @Override
  public void injectMembers(ContractFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectContractCancellationHandler(instance, contractCancellationHandlerProvider.get());
  }

  /**
   * These static setters write a single field directly from a given value, without going through a
   * provider.
   */
  public static void injectPresenter(ContractFragment instance,
      ContractFragmentPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectContractCancellationHandler(ContractFragment instance,
      ContractCancellationHandler contractCancellationHandler) {
    instance.contractCancellationHandler = contractCancellationHandler;
  }
}
