/*
 * Sets the application field on an existing LoginRegisterPresenter by delegating to the base
 * presenter's static injector. Only that field is handled here, since the view and repository
 * arrive through the constructor.
 */
package de.synomex.kuendigungsmaschine.app.features.login.loginFragment;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class LoginRegisterPresenter_MembersInjector implements MembersInjector<LoginRegisterPresenter> {
  private final Provider<Application> applicationProvider;

  public LoginRegisterPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<LoginRegisterPresenter> create(
      Provider<Application> applicationProvider) {
    return new LoginRegisterPresenter_MembersInjector(applicationProvider);
  }

  /**
   * Calls the provider on each injection and leaves the constructor-set view and repository
   * untouched.
   */
  @Override
  public void injectMembers(LoginRegisterPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
