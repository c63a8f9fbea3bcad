/*
 * Injects the presenter into a SendStatusFragment that has already been created. The static
 * injectPresenter is also called by SendStatusFragment_Factory, so a fragment gets its presenter
 * the same way whether it is built by the factory or injected afterwards.
 */
package de.synomex.kuendigungsmaschine.app.features.overview.sendstatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendStatusFragment_MembersInjector implements MembersInjector<SendStatusFragment> {
  private final Provider<SendStatusFragmentPresenterContract.Presenter> presenterProvider;

  public SendStatusFragment_MembersInjector(
      Provider<SendStatusFragmentPresenterContract.Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendStatusFragment> create(
      Provider<SendStatusFragmentPresenterContract.Presenter> presenterProvider) {
    return new SendStatusFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendStatusFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SendStatusFragment instance,
      SendStatusFragmentPresenterContract.Presenter presenter) {
    // A direct field write, so the presenter field must be neither private nor final and must be
    // reachable from this package.
    instance.presenter = presenter;
  }
}
