/*
 * Sets the supportFragmentInjector field of an ABaseActivityDI to a DispatchingAndroidInjector for
 * fragments, taken from a Provider. injectMembers asks the provider for a value on every call and
 * passes it to the static setter. Other code can also call that setter directly with a value it
 * already holds.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ABaseActivityDI_MembersInjector implements MembersInjector<ABaseActivityDI> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public ABaseActivityDI_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<ABaseActivityDI> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new ABaseActivityDI_MembersInjector(supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(ABaseActivityDI instance) {
    injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
  }

  public static void injectSupportFragmentInjector(ABaseActivityDI instance,
      DispatchingAndroidInjector<Fragment> supportFragmentInjector) {
    // Plain field write with no null check, so whatever the provider returns is stored as is and
    // replaces any earlier value.
    instance.supportFragmentInjector = supportFragmentInjector;
  }
}
