/*
 * Sets the Application on an existing EditContractPresenter by handing the write to
 * BasePresenter_MembersInjector, with a new provider value on each injectMembers call.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class EditContractPresenter_MembersInjector
    implements MembersInjector<EditContractPresenter> {
  private final Provider<Application> applicationProvider;

  public EditContractPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<EditContractPresenter> create(
      Provider<Application> applicationProvider) {
    return new EditContractPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(EditContractPresenter instance) {
    // The view and repository are not touched here; EditContractPresenter_Factory passes them to
    // the constructor.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
