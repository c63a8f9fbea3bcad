/*
 * Maps the wizard's two contract interfaces to concrete classes, so injecting either interface
 * yields the activity or the presenter.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.ActivityScope
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractActivity
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractPresenter
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractPresenterContract

/**
 * Binds the contract wizard and its presenter to their contract, one of each per activity.
 */
@Module
abstract class ContractCreationModule {

    /**
     * The presenter receives the bound view through its constructor.
     */
    @ActivityScope
    @Binds
    abstract fun bindContractCreationPresenter(presenter: CreateContractPresenter): CreateContractPresenterContract.Presenter

    /**
     * Presenter callbacks such as providerDetailLoaded therefore go to CreateContractActivity.
     */
    @ActivityScope
    @Binds
    abstract fun bindContractCreationView(activity: CreateContractActivity): CreateContractPresenterContract.View
}
