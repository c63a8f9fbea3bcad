/*
 * Sets the Application member of a SendStatusFragmentPresenter that already exists. It delegates
 * to the base presenter's injector helper, the same one SendStatusFragmentPresenter_Factory calls
 * after construction.
 */
package de.synomex.kuendigungsmaschine.app.features.overview.sendstatus;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class SendStatusFragmentPresenter_MembersInjector implements MembersInjector<SendStatusFragmentPresenter> {
  private final Provider<Application> applicationProvider;

  public SendStatusFragmentPresenter_MembersInjector(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<SendStatusFragmentPresenter> create(
      Provider<Application> applicationProvider) {
    return new SendStatusFragmentPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(SendStatusFragmentPresenter instance) {
    // A new value is asked from the provider on each injection and not stored in this class.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
