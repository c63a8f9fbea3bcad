/*
 * Sets the application member of an already built ContractFragmentPresenter, delegating to the
 * base presenter's injector just as the factory does after construction.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class ContractFragmentPresenter_MembersInjector implements MembersInjector<ContractFragmentPresenter> {
  private final Provider<Application> applicationProvider;

  public ContractFragmentPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ContractFragmentPresenter> create(
      Provider<Application> applicationProvider) {
    return new ContractFragmentPresenter_MembersInjector(applicationProvider);
  }

  /**
   * Constructs nothing, so the instance must already exist; the provider is queried once per call.
   */
  @Override
  public void injectMembers(ContractFragmentPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
