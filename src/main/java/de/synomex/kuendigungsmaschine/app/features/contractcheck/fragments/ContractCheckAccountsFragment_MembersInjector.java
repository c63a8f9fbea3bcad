/*
 * Dagger members injector for ContractCheckAccountsFragment. It holds a presenter provider and
 * writes what the provider returns into the fragment's presenter field.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckPresenterContract;

import javax.inject.Provider;

/**
 * Injects the presenter, which the hosting ContractCheckActivity shares.
 */
public final class ContractCheckAccountsFragment_MembersInjector implements MembersInjector<ContractCheckAccountsFragment> {
  private final Provider<ContractCheckPresenterContract.Presenter> presenterProvider;

  public ContractCheckAccountsFragment_MembersInjector(
      Provider<ContractCheckPresenterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractCheckAccountsFragment> create(
      Provider<ContractCheckPresenterContract.Presenter> presenterProvider) {
    return new ContractCheckAccountsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractCheckAccountsFragment instance) {
    // Asks the provider once per injection; whether that gives a new or a shared presenter depends
    // on how the presenter is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so the field must be reachable from this package; calling it again
   * replaces the presenter.
   */
  public static void injectPresenter(ContractCheckAccountsFragment instance,
      ContractCheckPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
