/*
 * Fills the injected fields of a MyAccountActivity from three Providers. injectMembers first hands
 * the fragment injector to the drawer base class's own injector, then sets the presenter and the
 * TosHintsHandler. The static inject methods let other code set a single field directly.
 */
package de.synomex.kuendigungsmaschine.app.features.account;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<MyAccountPresenterContract.Presenter> presenterProvider;

  private final Provider<TosHintsHandler> tosHintsHandlerProvider;

  public MyAccountActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<MyAccountPresenterContract.Presenter> presenterProvider,
      Provider<TosHintsHandler> tosHintsHandlerProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.presenterProvider = presenterProvider;
    this.tosHintsHandlerProvider = tosHintsHandlerProvider;
  }

  public static MembersInjector<MyAccountActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<MyAccountPresenterContract.Presenter> presenterProvider,
      Provider<TosHintsHandler> tosHintsHandlerProvider) {
    return new MyAccountActivity_MembersInjector(dispatchingAndroidInjectorProvider, presenterProvider, tosHintsHandlerProvider);
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // Each provider's get() runs once per injectMembers call, so whether activities share a
    // presenter or handler depends only on how those providers are scoped.
    ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectTosHintsHandler(instance, tosHintsHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so presenter must be visible to this package, and it is
   * overwritten on every injection.
   */
  public static void injectPresenter(MyAccountActivity instance,
      MyAccountPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTosHintsHandler(MyAccountActivity instance,
      TosHintsHandler tosHintsHandler) {
    instance.tosHintsHandler = tosHintsHandler;
  }
}
