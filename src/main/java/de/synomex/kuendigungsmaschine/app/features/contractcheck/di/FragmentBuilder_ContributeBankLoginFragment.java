/*
 * Registers BankLoginFragment for dagger-android injection. The module declares a subcomponent
 * under FragmentScope, and its builder, as an injector factory, goes into a map keyed by fragment
 * class. When a BankLoginFragment asks to be injected, the dispatching injector finds that builder
 * and creates a new subcomponent to fill its fields.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankLoginFragment;

/**
 * Dagger module binding the injector factory of the {@link BankLoginFragment} subcomponent.
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeBankLoginFragment.BankLoginFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeBankLoginFragment
{

    /**
     * This is never instantiated; only the abstract binding below matters to Dagger.
     */
    private FragmentBuilder_ContributeBankLoginFragment() {}

    @Subcomponent
    @FragmentScope
    public interface BankLoginFragmentSubcomponent extends AndroidInjector<BankLoginFragment>
    {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BankLoginFragment> {

        }

    }

    /**
     * A second binding under the same class key would make the map multibinding fail when the
     * graph is built.
     */
    @Binds
    @IntoMap
    @FragmentKey(BankLoginFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>bindAndroidInjectorFactory(BankLoginFragmentSubcomponent.Builder builder);

}
