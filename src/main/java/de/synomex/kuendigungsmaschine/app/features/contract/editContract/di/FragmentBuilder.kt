/*
 * Declares the fragments that Dagger's Android injection can inject on the edit-contract screen.
 * Each fragment gets its own fragment-scoped subcomponent.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.contract.shared.costs.CostsFragment
import de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder.ReminderFragment

@Module
abstract class FragmentBuilder {

    /**
     * The empty modules list means these subcomponents add no bindings of their own.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [])
    abstract fun contributeReminderFragment(): ReminderFragment


    @FragmentScope
    @ContributesAndroidInjector(modules = [])
    abstract fun contributeCostFragment(): CostsFragment
}
