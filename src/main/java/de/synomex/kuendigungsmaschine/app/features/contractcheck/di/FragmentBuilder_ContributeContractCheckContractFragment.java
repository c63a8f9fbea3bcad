/*
 * Hooks ContractCheckContractFragment into dagger-android fragment injection. The module names a
 * fragment-scoped subcomponent and binds that subcomponent's builder into the multibound map of
 * injector factories keyed by fragment class. When the fragment requests injection, the
 * dispatching injector looks up its class, builds a subcomponent and injects the fragment's
 * fields.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckContractFragment;

/**
 * Dagger module binding the injector factory of the {@link ContractCheckContractFragment} subcomponent.
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeContractCheckContractFragment.ContractCheckContractFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeContractCheckContractFragment
{

    /**
     * The private constructor keeps this abstract module from being instantiated.
     */
    private FragmentBuilder_ContributeContractCheckContractFragment() {}

    @Subcomponent
    @FragmentScope
    public interface ContractCheckContractFragmentSubcomponent extends AndroidInjector<ContractCheckContractFragment>
    {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ContractCheckContractFragment> {

        }

    }

    /**
     * Binds the builder as the injector factory for this key; the key must equal the fragment's
     * class for the lookup to succeed.
     */
    @Binds
    @IntoMap
    @FragmentKey(ContractCheckContractFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>bindAndroidInjectorFactory(ContractCheckContractFragmentSubcomponent.Builder builder);

}
