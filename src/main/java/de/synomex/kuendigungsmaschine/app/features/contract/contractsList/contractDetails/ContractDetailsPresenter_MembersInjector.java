/*
 * Sets the Application on an already built ContractDetailsPresenter by handing the write to
 * BasePresenter_MembersInjector. Each injectMembers call pulls a new value from the provider.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class ContractDetailsPresenter_MembersInjector
    implements MembersInjector<ContractDetailsPresenter> {
  private final Provider<Application> applicationProvider;

  public ContractDetailsPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ContractDetailsPresenter> create(
      Provider<Application> applicationProvider) {
    return new ContractDetailsPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(ContractDetailsPresenter instance) {
    // Only the application is written here; the view and repository reach the presenter through
    // its constructor in ContractDetailsPresenter_Factory.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
