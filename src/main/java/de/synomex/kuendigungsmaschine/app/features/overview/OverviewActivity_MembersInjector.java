/*
 * Fills the injected members of an OverviewActivity. It holds one provider of the fragment
 * injector. On each injectMembers call it asks that provider for a DispatchingAndroidInjector and
 * hands it to the base-activity helper, which sets the field on the shared base class.
 */
package de.synomex.kuendigungsmaschine.app.features.overview;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivityDI_MembersInjector;

import javax.inject.Provider;

public final class OverviewActivity_MembersInjector implements MembersInjector<OverviewActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  public OverviewActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
  }

  public static MembersInjector<OverviewActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider) {
    return new OverviewActivity_MembersInjector(supportFragmentInjectorProvider);
  }

  @Override
  public void injectMembers(OverviewActivity instance) {
    // The injector is fetched from the provider on every call and not cached here, so the
    // provider's own scoping decides whether activities share one instance.
    ABaseActivityDI_MembersInjector.injectSupportFragmentInjector(
        instance, supportFragmentInjectorProvider.get());
  }
}
