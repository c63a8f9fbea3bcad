/*
 * Declares the Dagger wiring that injects ReminderFragment. A subcomponent scoped to FragmentScope
 * is declared here, and its builder is put into the multibound map of fragment injector factories
 * under the ReminderFragment class key. Dagger-android finds that entry from the fragment's
 * runtime class and builds a fresh subcomponent for each injection request.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder.ReminderFragment;

@dagger.Module(subcomponents = FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeReminderFragment {
    /**
     * Dagger uses only the abstract declarations, so the module is never created.
     */
    private FragmentBuilder_ContributeReminderFragment() {}

    /**
     * The key must be unique within the map; a second binding for ReminderFragment would make
     * Dagger fail to build the graph.
     */
    @Binds
    @IntoMap
    @FragmentKey(ReminderFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(ReminderFragmentSubcomponent.Builder builder);

    @FragmentScope
    @Subcomponent
    public interface ReminderFragmentSubcomponent extends AndroidInjector<ReminderFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<ReminderFragment> {
        }
    }

}
