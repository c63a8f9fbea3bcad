/*
 * Injects only the Application field declared on the presenter's base class into an existing
 * MyAccountPresenter, delegating to BasePresenter_MembersInjector with one value drawn from the
 * provider per call; MyAccountPresenter_Factory performs the same step itself after construction.
 */
package de.synomex.kuendigungsmaschine.app.features.account;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class MyAccountPresenter_MembersInjector implements MembersInjector<MyAccountPresenter> {
  private final Provider<Application> applicationProvider;

  public MyAccountPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MyAccountPresenter> create(
      Provider<Application> applicationProvider) {
    return new MyAccountPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(MyAccountPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
