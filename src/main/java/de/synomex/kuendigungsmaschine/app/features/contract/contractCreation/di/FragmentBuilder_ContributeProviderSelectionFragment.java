/*
 * Registers ProviderSelectionFragment with dagger.android. The nested subcomponent's builder is
 * bound into the map of fragment injector factories under the ProviderSelectionFragment class key.
 * Injecting that fragment builds a new FragmentScope subcomponent that adds the bindings of
 * ProviderSelectionModule to those of the parent component.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di.ProviderSelectionModule;

/**
 * DI module to provide a component for one Fragment type
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeProviderSelectionFragment {

    private FragmentBuilder_ContributeProviderSelectionFragment() {
    }

    /**
     * The key is the fragment class, so only one factory may be bound per fragment type across the
     * whole map.
     */
    @Binds
    @IntoMap
    @FragmentKey(ProviderSelectionFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProviderSelectionFragmentSubcomponent.Builder builder);



    /**
     * ProviderSelectionModule's bindings live only in this subcomponent, so other fragments cannot
     * see them, and each injection builds them again.
     */
    @Subcomponent(modules = {ProviderSelectionModule.class})
    @FragmentScope
    public interface ProviderSelectionFragmentSubcomponent extends AndroidInjector<ProviderSelectionFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ProviderSelectionFragment> {}
    }
}
