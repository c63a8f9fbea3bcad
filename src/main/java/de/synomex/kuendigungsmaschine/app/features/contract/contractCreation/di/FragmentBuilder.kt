/*
 * Gives each injected wizard step its own fragment-scoped subcomponent under the component that
 * includes this module.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.contract.shared.costs.CostsFragment
import de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder.ReminderFragment
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di.ProviderSelectionModule

/**
 * Injectors of the wizard steps that are injected: provider selection, costs and reminder.
 */
@Module
abstract class FragmentBuilder {

    /**
     * Only provider selection adds bindings of its own, from ProviderSelectionModule, on top of
     * the parent graph.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [ProviderSelectionModule::class])
    abstract fun contributeProviderSelectionFragment(): ProviderSelectionFragment

    /**
     * With no modules of their own, reminder and costs get only the parent graph's bindings.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [])
    abstract fun contributeReminderFragment(): ReminderFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [])
    abstract fun contributeCostFragment(): CostsFragment
}
