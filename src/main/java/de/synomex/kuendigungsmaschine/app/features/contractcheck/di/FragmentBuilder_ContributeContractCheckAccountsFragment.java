package de.synomex.kuendigungsmaschine.app.features.contractcheck.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckAccountsFragment;

/**
 * Dagger module binding the injector factory of the {@link ContractCheckAccountsFragment} subcomponent.
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeContractCheckAccountsFragment.ContractCheckAccountsFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeContractCheckAccountsFragment
{

    /**
     * Private constructor: the module serves only through its annotations and is never created.
     */
    private FragmentBuilder_ContributeContractCheckAccountsFragment() {}

    /**
     * Fragment-scoped subcomponent. Each ContractCheckAccountsFragment gets its own instance, and
     * FragmentScope bindings live as long as that fragment does.
     */
    @Subcomponent
    @FragmentScope
    public interface ContractCheckAccountsFragmentSubcomponent extends AndroidInjector<ContractCheckAccountsFragment>
    {

        /**
         * The builder through which dagger.android gets the fragment as seed instance before
         * building the subcomponent. The method below binds it into the injector map, so it must
         * keep extending AndroidInjector.Builder for that type.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ContractCheckAccountsFragment> {

        }

    }

    /**
     * Adds the builder to the injector map under ContractCheckAccountsFragment.class. Removing it
     * leaves that fragment without an injector factory.
     */
    @Binds
    @IntoMap
    @FragmentKey(ContractCheckAccountsFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>bindAndroidInjectorFactory(ContractCheckAccountsFragmentSubcomponent.Builder builder);

}
