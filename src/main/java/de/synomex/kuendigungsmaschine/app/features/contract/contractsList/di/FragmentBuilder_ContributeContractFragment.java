/*
 * Registers ContractFragment for Dagger Android fragment injection. The module declares a
 * FragmentScope subcomponent that uses ContractFragmentModule and binds its builder into the
 * injector-factory map, keyed by ContractFragment.class. The dispatching fragment injector looks
 * up that key to build the subcomponent and inject the fragment.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.di.ContractFragmentModule;

@dagger.Module(
  subcomponents = {
      FragmentBuilder_ContributeContractFragment.ContractFragmentSubcomponent.class
  }
)
public abstract class FragmentBuilder_ContributeContractFragment {
  // Private, so the class only ever serves as a module declaration.
  private FragmentBuilder_ContributeContractFragment() {}

  // The map key must match the fragment class exactly, and a second binding for the same key fails
  // graph validation.
  @Binds
  @IntoMap
  @FragmentKey(ContractFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ContractFragmentSubcomponent.Builder builder);

  // FragmentScope bindings from ContractFragmentModule live only as long as the subcomponent built
  // for one injection.
  @Subcomponent(modules = ContractFragmentModule.class)
  @FragmentScope
  public interface ContractFragmentSubcomponent extends AndroidInjector<ContractFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContractFragment> {}
  }
}
