/*
 * Sets the application field on a CreateContractPresenter that was constructed elsewhere. It
 * delegates to the base presenter's injector because that field belongs to the base class, and it
 * injects only that one field, fetching a fresh value from the provider on each injectMembers
 * call.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class CreateContractPresenter_MembersInjector implements MembersInjector<CreateContractPresenter> {
  private final Provider<Application> applicationProvider;

  public CreateContractPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<CreateContractPresenter> create(
      Provider<Application> applicationProvider) {
    return new CreateContractPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(CreateContractPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
