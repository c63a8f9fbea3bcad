/*
 * Sets the presenter field of a MyAccountFragment by drawing one value from its Provider on each
 * injectMembers call; the static injectPresenter does the same assignment for callers that already
 * hold a presenter.
 */
package de.synomex.kuendigungsmaschine.app.features.account;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountFragment_MembersInjector implements MembersInjector<MyAccountFragment> {
  private final Provider<MyAccountPresenterContract.Presenter> presenterProvider;

  public MyAccountFragment_MembersInjector(
      Provider<MyAccountPresenterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyAccountFragment> create(
      Provider<MyAccountPresenterContract.Presenter> presenterProvider) {
    return new MyAccountFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyAccountFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the package-visible field directly, with no null check.
   */
  public static void injectPresenter(MyAccountFragment instance,
      MyAccountPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
