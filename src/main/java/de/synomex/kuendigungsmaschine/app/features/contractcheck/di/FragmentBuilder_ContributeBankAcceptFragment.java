/*
 * Registers BankAcceptFragment with dagger-android fragment injection. The module declares a
 * fragment-scoped subcomponent and binds its builder into the map of injector factories, keyed by
 * fragment class. A dispatching injector then finds the factory by the fragment's class and builds
 * a fresh subcomponent to inject it.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankAcceptFragment;

/**
 * Dagger module binding the injector factory of the {@link BankAcceptFragment} subcomponent.
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeBankAcceptFragment.BankAcceptFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeBankAcceptFragment
{

    /**
     * The private constructor keeps the module from being instantiated, since Dagger only reads
     * its abstract binding.
     */
    private FragmentBuilder_ContributeBankAcceptFragment() {}

    @Subcomponent
    @FragmentScope
    public interface BankAcceptFragmentSubcomponent extends AndroidInjector<BankAcceptFragment>
    {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BankAcceptFragment> {

        }

    }

    /**
     * The key has to be the fragment's exact class, or the dispatching injector finds no factory
     * for it.
     */
    @Binds
    @IntoMap
    @FragmentKey(BankAcceptFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>bindAndroidInjectorFactory(BankAcceptFragmentSubcomponent.Builder builder);

}
