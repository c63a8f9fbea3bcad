/*
 * Registers ContractDetailFragment for Dagger Android fragment injection. The module declares a
 * subcomponent built from ContractDetailsModule under FragmentScope. It binds that subcomponent's
 * builder into the injector-factory map, keyed by the fragment class. A
 * DispatchingAndroidInjector<Fragment> can then look up ContractDetailFragment and build a
 * subcomponent that injects it.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.di.ContractDetailsModule;

@dagger.Module(
  subcomponents = {
      FragmentBuilder_ContributeContractDetailFragment.ContractDetailFragmentSubcomponent.class
  }
)
public abstract class FragmentBuilder_ContributeContractDetailFragment {
  // The private constructor keeps the class from being instantiated; Dagger reads only its
  // declarations.
  private FragmentBuilder_ContributeContractDetailFragment() {}

  // The key must name the fragment's exact class. Two bindings under the same key in this map fail
  // when the graph is built.
  @Binds
  @IntoMap
  @FragmentKey(ContractDetailFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ContractDetailFragmentSubcomponent.Builder builder);

  // Each injection builds a new subcomponent, so FragmentScope bindings from ContractDetailsModule
  // are shared only within one injected fragment.
  @Subcomponent(modules = ContractDetailsModule.class)
  @FragmentScope
  public interface ContractDetailFragmentSubcomponent extends AndroidInjector<ContractDetailFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContractDetailFragment> {}
  }
}
