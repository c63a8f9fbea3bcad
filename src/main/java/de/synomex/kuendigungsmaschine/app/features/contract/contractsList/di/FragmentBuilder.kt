/*
 * Registers the contract list and contract detail fragments with dagger.android. A fragment-scoped
 * subcomponent is generated for each, and each installs its own fragment's module. Each fragment
 * gets its presenter and its bindings from this subcomponent.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragment
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.di.ContractFragmentModule
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailFragment
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.di.ContractDetailsModule

@Module
abstract class FragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector(modules = [ContractFragmentModule::class])
    abstract fun contributeContractFragment(): ContractFragment

    /**
     * ContractDetailsModule binds the fragment as the View. That works because this subcomponent
     * is created for a ContractDetailFragment instance.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [ContractDetailsModule::class])
    abstract fun contributeContractDetailFragment(): ContractDetailFragment
}
