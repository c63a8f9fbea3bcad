/*
 * Fills the two injected fields of a LockCodeActivity from providers: the lock-code fragment and
 * the dispatching injector for its fragments. injectMembers pulls one value from each provider per
 * call and hands it to the static setters. Other code can also call those setters directly to set
 * a single field.
 */
package de.synomex.kuendigungsmaschine.app.features.lockcode;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment;

import javax.inject.Provider;

public final class LockCodeActivity_MembersInjector implements MembersInjector<LockCodeActivity> {
  private final Provider<LockCodeFragment> lockCodeFragmentProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public LockCodeActivity_MembersInjector(Provider<LockCodeFragment> lockCodeFragmentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.lockCodeFragmentProvider = lockCodeFragmentProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<LockCodeActivity> create(
      Provider<LockCodeFragment> lockCodeFragmentProvider,
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new LockCodeActivity_MembersInjector(lockCodeFragmentProvider, dispatchingAndroidInjectorProvider);
  }

  /**
   * Each call invokes get() on both providers, so whether the activity receives a new or a shared
   * fragment depends on how that provider is bound. The fragment field is set before the injector
   * field.
   */
  @Override
  public void injectMembers(LockCodeActivity instance) {
    injectLockCodeFragment(instance, lockCodeFragmentProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  /**
   * Assigns the field directly with no check, so a null fragment is stored as it is.
   */
  public static void injectLockCodeFragment(LockCodeActivity instance,
      LockCodeFragment lockCodeFragment) {
    instance.lockCodeFragment = lockCodeFragment;
  }

  public static void injectDispatchingAndroidInjector(LockCodeActivity instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
