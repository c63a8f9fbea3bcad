/*
 * Sets the Application on an already built ProviderSelectionListPresenter by passing one value
 * from its provider to BasePresenter_MembersInjector. This matches the member step that
 * ProviderSelectionListPresenter_Factory runs after construction.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class ProviderSelectionListPresenter_MembersInjector implements MembersInjector<ProviderSelectionListPresenter> {
  private final Provider<Application> applicationProvider;

  public ProviderSelectionListPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<ProviderSelectionListPresenter> create(
      Provider<Application> applicationProvider) {
    return new ProviderSelectionListPresenter_MembersInjector(applicationProvider);
  }

  /**
   * Takes a fresh get() for each presenter, so every call hands over what the Application binding
   * currently yields.
   */
  @Override
  public void injectMembers(ProviderSelectionListPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
