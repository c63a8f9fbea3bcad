/*
 * Dagger members injector for ContractCheckContractFragment. It keeps a presenter provider and
 * assigns its result to the fragment's presenter field on each injection.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckPresenterContract;

import javax.inject.Provider;

/**
 * Injects the presenter, which the hosting ContractCheckActivity shares.
 */
public final class ContractCheckContractFragment_MembersInjector implements MembersInjector<ContractCheckContractFragment> {
  private final Provider<ContractCheckPresenterContract.Presenter> presenterProvider;

  public ContractCheckContractFragment_MembersInjector(
      Provider<ContractCheckPresenterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractCheckContractFragment> create(
      Provider<ContractCheckPresenterContract.Presenter> presenterProvider) {
    return new ContractCheckContractFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractCheckContractFragment instance) {
    // One provider get() per injection; a new or a shared presenter depends on the presenter's
    // binding, not on this class.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static entry that sets the field directly without a provider; the field must be visible in
   * this package, and a second call overwrites it.
   */
  public static void injectPresenter(ContractCheckContractFragment instance,
      ContractCheckPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
