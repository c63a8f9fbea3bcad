/*
 * Injects a BaseWebViewActivityDI with a fragment injector and a web presenter, each fetched from
 * its own provider on every injectMembers call.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class BaseWebViewActivityDI_MembersInjector implements MembersInjector<BaseWebViewActivityDI> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<BaseWebPresenterContract.Presenter> presenterProvider;

  public BaseWebViewActivityDI_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<BaseWebPresenterContract.Presenter> presenterProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BaseWebViewActivityDI> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<BaseWebPresenterContract.Presenter> presenterProvider) {
    return new BaseWebViewActivityDI_MembersInjector(dispatchingAndroidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BaseWebViewActivityDI instance) {
    // The inherited injector field is set first, through ADrawerActivityDI's setter, which accepts
    // this activity because it is an ADrawerActivityDI subtype; the presenter field is set after
    // it.
    ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so a caller can set the presenter directly without a provider; whatever Presenter
   * implementation is passed in is stored as is.
   */
  public static void injectPresenter(BaseWebViewActivityDI instance,
      BaseWebPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
