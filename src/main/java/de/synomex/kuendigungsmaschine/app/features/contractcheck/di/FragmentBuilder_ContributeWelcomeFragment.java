/*
 * Lets WelcomeFragment be injected through dagger-android. The module declares a subcomponent
 * under FragmentScope and puts its builder into the class-keyed map of injector factories. The
 * dispatching injector picks the builder by the fragment's class and builds a subcomponent to
 * inject each fragment instance.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.WelcomeFragment;

/**
 * Dagger module binding the injector factory of the {@link WelcomeFragment} subcomponent.
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeWelcomeFragment
{

    /**
     * Never instantiated; Dagger reads only the abstract binding.
     */
    private FragmentBuilder_ContributeWelcomeFragment() {}

    @Subcomponent
    @FragmentScope
    public interface WelcomeFragmentSubcomponent extends AndroidInjector<WelcomeFragment>
    {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<WelcomeFragment> {

        }

    }

    /**
     * Duplicate entries for this class key would make the map binding fail when the graph is
     * built.
     */
    @Binds
    @IntoMap
    @FragmentKey(WelcomeFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>bindAndroidInjectorFactory(WelcomeFragmentSubcomponent.Builder builder);

}
