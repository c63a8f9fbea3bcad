/*
 * Registers FaxSendingFragment with dagger-android in the same way. A fragment-scoped subcomponent
 * is installed, and its builder is bound into the injector-factory map under the
 * FaxSendingFragment class. Each injection of that fragment builds a new subcomponent, which fills
 * tosHintsHandler through FaxSendingFragment_MembersInjector.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.FaxSendingFragment;

@dagger.Module(
        subcomponents = {FragmentBuilder_ContributeFaxSendingFragment.FaxSendingFragmentSubcomponent.class}
)
public abstract class FragmentBuilder_ContributeFaxSendingFragment {
    private FragmentBuilder_ContributeFaxSendingFragment() {
    }

    @Binds
    @IntoMap
    @FragmentKey(FaxSendingFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FaxSendingFragmentSubcomponent.Builder builder);

    // Scoped bindings in this subcomponent last as long as one subcomponent instance, which is one
    // injection of one fragment.
    @FragmentScope
    @Subcomponent
    public interface FaxSendingFragmentSubcomponent extends AndroidInjector<FaxSendingFragment> {
        @Subcomponent.Builder
        public abstract static class Builder extends AndroidInjector.Builder<FaxSendingFragment> {
        }
    }
}
