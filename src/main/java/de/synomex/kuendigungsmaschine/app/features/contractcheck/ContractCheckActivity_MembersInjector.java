/*
 * Fills the injectable fields of a ContractCheckActivity. injectMembers takes one value from each
 * of its two providers and writes it into the activity. The fragment injector is written through
 * the drawer base class's injector, and the presenter is set directly. The static injectPresenter
 * helper lets other injection code set that field without holding a provider. Each injectMembers
 * call asks the providers again, so the scope of their bindings decides whether instances are
 * shared.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI_MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContractCheckActivity_MembersInjector implements MembersInjector<ContractCheckActivity> {
  // Supplies the fragment injector that the drawer base class holds for its fragments.
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<ContractCheckPresenterContract.Presenter> presenterProvider;

  public ContractCheckActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ContractCheckPresenterContract.Presenter> presenterProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractCheckActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<ContractCheckPresenterContract.Presenter> presenterProvider) {
    return new ContractCheckActivity_MembersInjector(dispatchingAndroidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ContractCheckActivity instance) {
    // The base-class field is set before the activity's own field, so superclass state is in place
    // first.
    ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ContractCheckActivity instance,
      ContractCheckPresenterContract.Presenter presenter) {
    // Assigns the field directly, so presenter must stay non-private and visible to this package.
    instance.presenter = presenter;
  }
}
