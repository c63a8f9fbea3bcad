/*
 * Registers the Dagger subcomponent that injects CostsFragment. The bound method adds the
 * subcomponent's builder to the map of fragment injector factories, keyed by the CostsFragment
 * class. When such a fragment asks for injection, dagger-android looks up its class in that map,
 * and the builder creates a new subcomponent that fills the fragment's fields.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contract.shared.costs.CostsFragment;

@dagger.Module(subcomponents = FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeCostFragment {
    /**
     * Nothing calls this; Dagger reads only the abstract declarations.
     */
    private FragmentBuilder_ContributeCostFragment() {}

    /**
     * The builder can serve as the factory because AndroidInjector.Builder implements
     * AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @FragmentKey(CostsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CostsFragmentSubcomponent.Builder builder);

    /**
     * FragmentScope bindings live in each subcomponent instance, so every injected CostsFragment
     * gets its own.
     */
    @FragmentScope
    @Subcomponent
    public interface CostsFragmentSubcomponent extends AndroidInjector<CostsFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CostsFragment> {
        }
    }

}
