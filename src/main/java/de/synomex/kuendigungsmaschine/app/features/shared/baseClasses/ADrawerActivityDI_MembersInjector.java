/*
 * Sets the dispatchingAndroidInjector field of an ADrawerActivityDI from a Provider of fragment
 * injectors. injectMembers fetches a value on each call and passes it to the static setter.
 * BaseWebViewActivityDI_MembersInjector calls the same setter to fill this inherited field on its
 * own activity.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ADrawerActivityDI_MembersInjector implements MembersInjector<ADrawerActivityDI> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public ADrawerActivityDI_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ADrawerActivityDI> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new ADrawerActivityDI_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ADrawerActivityDI instance) {
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(ADrawerActivityDI instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Plain field write with no checks; calling it again replaces the earlier injector.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
