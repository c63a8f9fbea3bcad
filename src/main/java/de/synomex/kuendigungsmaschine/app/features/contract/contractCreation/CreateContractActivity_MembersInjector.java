/*
 * Injects a CreateContractActivity in two steps: first the inherited fragment-injector field
 * through the base activity's injector, then the presenter field. Both providers are queried on
 * every injectMembers call, so whether the same objects come back is decided by the providers, not
 * here.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivityDI_MembersInjector;

import javax.inject.Provider;

public final class CreateContractActivity_MembersInjector implements MembersInjector<CreateContractActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider;

  private final Provider<CreateContractPresenterContract.Presenter> presenterProvider;

  public CreateContractActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<CreateContractPresenterContract.Presenter> presenterProvider) {
    this.supportFragmentInjectorProvider = supportFragmentInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CreateContractActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjectorProvider,
      Provider<CreateContractPresenterContract.Presenter> presenterProvider) {
    return new CreateContractActivity_MembersInjector(supportFragmentInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(CreateContractActivity instance) {
    // The base-class field is set first by reusing the base injector's helper, so that assignment
    // is not repeated in this class.
    ABaseActivityDI_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CreateContractActivity instance,
      CreateContractPresenterContract.Presenter presenter) {
    // Writes the field directly, which requires presenter to be accessible from this package.
    instance.presenter = presenter;
  }
}
