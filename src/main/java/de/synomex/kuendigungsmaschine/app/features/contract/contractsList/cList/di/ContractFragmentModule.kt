/*
 * Dagger module that, within the fragment scope, binds the concrete contract-list presenter and
 * fragment to the Presenter and View interfaces of their shared contract. Because of the scope
 * annotation, each binding yields one instance per fragment component.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragment
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragmentPresenter
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragmentPresenterContract

@Module
abstract class ContractFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindContractPresenter(presenter: ContractFragmentPresenter): ContractFragmentPresenterContract.Presenter

    @FragmentScope
    @Binds
    abstract fun bindContractView(fragment: ContractFragment): ContractFragmentPresenterContract.View
}
