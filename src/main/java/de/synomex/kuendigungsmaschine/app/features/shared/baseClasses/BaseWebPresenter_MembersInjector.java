/*
 * Fills a BaseWebPresenter's inherited application field from a provider, asking the provider
 * again on each injectMembers call.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseWebPresenter_MembersInjector implements MembersInjector<BaseWebPresenter> {
  private final Provider<Application> applicationProvider;

  public BaseWebPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BaseWebPresenter> create(Provider<Application> applicationProvider) {
    return new BaseWebPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(BaseWebPresenter instance) {
    // Only the field from BasePresenter is set here, through that class's static setter.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
