/*
 * Registers CoopFragment with dagger-android: the module installs a fragment-scoped subcomponent
 * and binds its builder into the injector-factory map under the CoopFragment class. Injecting a
 * CoopFragment looks up that key and builds a fresh subcomponent for it.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.CoopFragment;

@dagger.Module(
        subcomponents = {FragmentBuilder_ContributeCoopFragment.CoopFragmentSubcomponent.class}
)
public abstract class FragmentBuilder_ContributeCoopFragment {
    private FragmentBuilder_ContributeCoopFragment() {
    }

    // Binds rather than provides, so the builder itself is the factory stored under the
    // CoopFragment key. A second entry for the same key would make the map binding fail.
    @Binds
    @IntoMap
    @FragmentKey(CoopFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(CoopFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface CoopFragmentSubcomponent extends AndroidInjector<CoopFragment> {
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<CoopFragment> {
        }
    }
}
