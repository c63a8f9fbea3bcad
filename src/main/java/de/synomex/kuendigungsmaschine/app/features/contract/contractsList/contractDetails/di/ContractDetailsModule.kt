/*
 * Dagger module for the contract detail fragment. It binds the concrete presenter and fragment to
 * their contract interfaces, so each side is injected as the other's abstraction.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailFragment
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailsFragmentPresenterContract
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailsPresenter

@Module
abstract class ContractDetailsModule {

    @Binds
    @FragmentScope
    abstract fun bindContractDetailPresenter(presenter: ContractDetailsPresenter): ContractDetailsFragmentPresenterContract.Presenter

    /**
     * The fragment itself serves as the View that the presenter's constructor asks for.
     */
    @Binds
    @FragmentScope
    abstract fun bindContractDetailView(fragment: ContractDetailFragment): ContractDetailsFragmentPresenterContract.View

}
