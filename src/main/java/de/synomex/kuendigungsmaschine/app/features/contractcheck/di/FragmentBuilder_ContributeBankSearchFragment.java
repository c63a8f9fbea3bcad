/*
 * Makes BankSearchFragment injectable through dagger-android. A FragmentScope subcomponent is
 * declared for the fragment, and its builder is bound as an injector factory into the class-keyed
 * map. The dispatching injector uses that map to build a subcomponent and inject the fragment.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankSearchFragment;

/**
 * Dagger module binding the injector factory of the {@link BankSearchFragment} subcomponent.
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeBankSearchFragment.BankSearchFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeBankSearchFragment
{

    /**
     * Blocks instantiation, since Dagger uses the module only for its declarations.
     */
    private FragmentBuilder_ContributeBankSearchFragment() {}

    @Subcomponent
    @FragmentScope
    public interface BankSearchFragmentSubcomponent extends AndroidInjector<BankSearchFragment>
    {

        /**
         * The inherited AndroidInjector.Builder supplies the fragment instance to the new
         * subcomponent before it is built.
         */
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<BankSearchFragment> {

        }

    }

    @Binds
    @IntoMap
    @FragmentKey(BankSearchFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment>bindAndroidInjectorFactory(BankSearchFragmentSubcomponent.Builder builder);

}
