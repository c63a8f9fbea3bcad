/*
 * Registers CostsFragment with dagger.android. The nested subcomponent's builder is bound into the
 * map of fragment injector factories under the CostsFragment class key. When that fragment asks to
 * be injected, the map entry yields a new FragmentScope subcomponent that fills its fields.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contract.shared.costs.CostsFragment;

/**
 * DI module to provide a component for one Fragment type
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeCostFragment {

    /**
     * The private constructor stops anyone creating the module, since Dagger only reads its
     * abstract binding method.
     */
    private FragmentBuilder_ContributeCostFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(CostsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CostsFragmentSubcomponent.Builder builder);



    /**
     * No modules are installed, so every dependency of CostsFragment must come from the parent
     * component's graph.
     */
    @Subcomponent
    @FragmentScope
    public interface CostsFragmentSubcomponent extends AndroidInjector<CostsFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<CostsFragment> {}
    }
}
