/*
 * Registers ProviderSelectionFragment with dagger-android. Its builder is bound into the
 * injector-factory map under the fragment class, and the subcomponent it builds carries
 * ProviderSelectionModule. This makes that module's bindings available only while injecting this
 * fragment, not to the rest of the graph.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di.ProviderSelectionModule;

@dagger.Module(
        subcomponents = {FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.class}
)
public abstract class FragmentBuilder_ContributeProviderSelectionFragment {
    // Abstract with a private constructor, so it is never instantiated; Dagger reads only its
    // annotations.
    private FragmentBuilder_ContributeProviderSelectionFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(ProviderSelectionFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ProviderSelectionFragmentSubcomponent.Builder builder);

    // Fragment scope plus a module of its own: each injected ProviderSelectionFragment gets its
    // own copies of any scoped bindings from ProviderSelectionModule.
    @FragmentScope
    @Subcomponent(
            modules = {ProviderSelectionModule.class}
    )
    public interface ProviderSelectionFragmentSubcomponent extends AndroidInjector<ProviderSelectionFragment> {
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<ProviderSelectionFragment> {
        }
    }
}
