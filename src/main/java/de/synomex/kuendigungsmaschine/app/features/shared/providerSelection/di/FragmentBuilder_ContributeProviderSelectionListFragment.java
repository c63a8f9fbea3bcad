/*
 * Registers a subcomponent that injects ProviderSelectionListFragment in Dagger's map of fragment
 * injector factories. The map key is the fragment class, and the value is the subcomponent's
 * Builder, bound as an AndroidInjector.Factory. A dispatching injector looks up the class and
 * creates a subcomponent for each fragment it injects, scoped with SubFragmentScope and wired from
 * AProviderSelectionListModule and ProviderSelectionListModule.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.SubFragmentScope;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListFragment;

/** This module is responsible for building the [AndroidInjector] with the [ProviderSelectionListFragmentSubcomponent]. */
@dagger.Module(subcomponents = {FragmentBuilder_ContributeProviderSelectionListFragment.ProviderSelectionListFragmentSubcomponent.class})
public abstract class FragmentBuilder_ContributeProviderSelectionListFragment {
  // The private constructor keeps the class from being instantiated, because Dagger only reads its
  // annotations.
  private FragmentBuilder_ContributeProviderSelectionListFragment() {
  }

  // The Builder can be bound as a factory because AndroidInjector.Builder implements
  // AndroidInjector.Factory. A second binding under the same class key would be a duplicate map
  // entry, which Dagger rejects.
  @Binds
  @IntoMap
  @FragmentKey(ProviderSelectionListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProviderSelectionListFragmentSubcomponent.Builder builder);

  /** This interface is responsible for defining the Component that should be managed by injection */
  @SubFragmentScope
  @Subcomponent(modules = {AProviderSelectionListModule.class, ProviderSelectionListModule.class})
  public interface ProviderSelectionListFragmentSubcomponent extends AndroidInjector<ProviderSelectionListFragment> {
    // Dagger supplies the implementation, and its seed step receives the fragment instance, which
    // the subcomponent's modules can then use.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ProviderSelectionListFragment> {
    }
  }
}
