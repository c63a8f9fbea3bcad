/*
 * Performs field injection on an already built ContractCheckPresenter, setting only its inherited
 * Application through the base presenter injector. The view and repository arrive through the
 * constructor instead, so they are not touched here.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContractCheckPresenter_MembersInjector implements MembersInjector<ContractCheckPresenter> {
  private final Provider<Application> applicationProvider;

  public ContractCheckPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ContractCheckPresenter> create(
      Provider<Application> applicationProvider) {
    return new ContractCheckPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(ContractCheckPresenter instance) {
    // Each call fetches the Application again and overwrites any value set earlier.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
