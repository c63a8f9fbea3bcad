/*
 * Puts the Android Application into a BasePresenter's application field, fetching it from the
 * provider on each injectMembers call.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<Application> applicationProvider;

  public BasePresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BasePresenter> create(Provider<Application> applicationProvider) {
    return new BasePresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    injectApplication(instance, applicationProvider.get());
  }

  /**
   * Static setter shared by BaseWebPresenter_Factory and BaseWebPresenter_MembersInjector, so
   * presenters built either way get the field the same way.
   */
  public static void injectApplication(BasePresenter instance, Application application) {
    instance.application = application;
  }
}
