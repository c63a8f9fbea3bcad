/*
 * Fills the two injectable fields of ProviderSelectionFragment for Dagger: a
 * DispatchingAndroidInjector of Fragment and the screen's presenter. Both Providers are kept from
 * construction, and injectMembers asks each one for a value on every call and passes it to a
 * static setter.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ProviderSelectionFragment_MembersInjector implements MembersInjector<ProviderSelectionFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ProviderSelectionPresenterContract.Presenter> presenterProvider;

  public ProviderSelectionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProviderSelectionPresenterContract.Presenter> presenterProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ProviderSelectionFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ProviderSelectionPresenterContract.Presenter> presenterProvider) {
    return new ProviderSelectionFragment_MembersInjector(dispatchingAndroidInjectorProvider, presenterProvider);
  }

  /**
   * Fetches and sets the injector before the presenter, so if the presenter provider throws, the
   * fragment is left with its injector set but no presenter.
   */
  @Override
  public void injectMembers(ProviderSelectionFragment instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so the field must not be private for this to compile, and a null
   * argument is stored as it is.
   */
  public static void injectDispatchingAndroidInjector(ProviderSelectionFragment instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  /**
   * Does the same direct assignment for the presenter, and calling it again replaces the earlier
   * presenter.
   */
  public static void injectPresenter(ProviderSelectionFragment instance,
      ProviderSelectionPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
