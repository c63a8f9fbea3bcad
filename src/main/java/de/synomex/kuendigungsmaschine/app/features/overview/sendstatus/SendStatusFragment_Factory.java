/*
 * Creates a SendStatusFragment through its no-argument constructor, then sets its presenter field
 * through the fragment's member injector. Each get() asks the provider for a presenter, so any
 * sharing of presenters is decided by the provider's scope.
 */
package de.synomex.kuendigungsmaschine.app.features.overview.sendstatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendStatusFragment_Factory implements Factory<SendStatusFragment> {
  private final Provider<SendStatusFragmentPresenterContract.Presenter> presenterProvider;

  public SendStatusFragment_Factory(
      Provider<SendStatusFragmentPresenterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SendStatusFragment get() {
    // The presenter field is unset until the following injector call, so nothing in the
    // constructor can use it.
    SendStatusFragment instance = newSendStatusFragment();
    SendStatusFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    return instance;
  }

  public static SendStatusFragment_Factory create(
      Provider<SendStatusFragmentPresenterContract.Presenter> presenterProvider) {
    return new SendStatusFragment_Factory(presenterProvider);
  }

  /**
   * Returns a fragment without a presenter; callers must inject one before using it.
   */
  public static SendStatusFragment newSendStatusFragment() {
    return new SendStatusFragment();
  }
}
