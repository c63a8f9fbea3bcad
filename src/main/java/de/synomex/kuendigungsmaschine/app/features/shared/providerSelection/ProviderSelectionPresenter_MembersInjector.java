/*
 * Sets the Application on an existing ProviderSelectionPresenter by passing one value from its
 * provider to BasePresenter_MembersInjector. This is the same member step that
 * ProviderSelectionPresenter_Factory takes after construction.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class ProviderSelectionPresenter_MembersInjector implements MembersInjector<ProviderSelectionPresenter> {
  private final Provider<Application> applicationProvider;

  public ProviderSelectionPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ProviderSelectionPresenter> create(
      Provider<Application> applicationProvider) {
    return new ProviderSelectionPresenter_MembersInjector(applicationProvider);
  }

  /**
   * Calls get() each time, so each presenter receives whatever the Application binding yields at
   * that moment.
   */
  @Override
  public void injectMembers(ProviderSelectionPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
