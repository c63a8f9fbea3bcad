/*
 * Registers ReminderFragment with dagger.android. The nested subcomponent's builder is bound into
 * the map of fragment injector factories under the ReminderFragment class key. When the fragment
 * is injected, that entry creates a fresh FragmentScope subcomponent that sets its fields.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder.ReminderFragment;

/**
 * DI module to provide a component for one Fragment type
 */
@dagger.Module(subcomponents = FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeReminderFragment {

    private FragmentBuilder_ContributeReminderFragment() {
    }

    /**
     * Binding the builder as the factory lets the dispatching injector create a new subcomponent
     * for each ReminderFragment instance.
     */
    @Binds
    @IntoMap
    @FragmentKey(ReminderFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReminderFragmentSubcomponent.Builder builder);



    /**
     * With no modules of its own, this subcomponent draws every binding from the parent component.
     */
    @Subcomponent
    @FragmentScope
    public interface ReminderFragmentSubcomponent extends AndroidInjector<ReminderFragment> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReminderFragment> {}
    }
}
