/*
 * Gives a LoginRegisterFragment its presenter by reading the provider and assigning the presenter
 * field.
 */
package de.synomex.kuendigungsmaschine.app.features.login.loginFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRegisterFragment_MembersInjector implements MembersInjector<LoginRegisterFragment> {
  private final Provider<LoginRegisterPresenterContract.Presenter> presenterProvider;

  public LoginRegisterFragment_MembersInjector(
      Provider<LoginRegisterPresenterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginRegisterFragment> create(
      Provider<LoginRegisterPresenterContract.Presenter> presenterProvider) {
    return new LoginRegisterFragment_MembersInjector(presenterProvider);
  }

  /**
   * A new get() happens on each injection, so injecting the same fragment twice replaces its
   * presenter with whatever the provider returns the second time.
   */
  @Override
  public void injectMembers(LoginRegisterFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the assignment can be reused without a provider; a null presenter is stored without
   * a check.
   */
  public static void injectPresenter(LoginRegisterFragment instance,
      LoginRegisterPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
