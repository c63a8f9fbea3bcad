/*
 * Fills the fragment injector and the presenter of an EditContractActivity. injectMembers first
 * sets the supportFragmentInjector, which belongs to the ABaseActivityDI base class, through that
 * class's own member injector. It then sets the activity's presenter field. Each call fetches a
 * new value from both providers, and the DispatchingAndroidInjector supplied is what fragments
 * hosted by this activity can use for their own injection.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivityDI_MembersInjector;

import javax.inject.Provider;

public final class EditContractActivity_MembersInjector
    implements MembersInjector<EditContractActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<EditContractPresenterContract.Presenter> presenterProvider;

  public EditContractActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<EditContractPresenterContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EditContractActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<EditContractPresenterContract.Presenter> presenterProvider) {
    return new EditContractActivity_MembersInjector(
        supportFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(EditContractActivity instance) {
    // The base-class field is set before the subclass field. If this provider throws, the
    // presenter is never set.
    ABaseActivityDI_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      EditContractActivity instance, EditContractPresenterContract.Presenter presenter) {
    // A direct field write: a null presenter is stored as given and the field must be visible from
    // this package.
    instance.presenter = presenter;
  }
}
