/*
 * Dagger module for the contract check activity: it binds the activity as the View contract and
 * ContractCheckPresenter as the Presenter contract, so code asking for either interface gets those
 * classes.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.ActivityScope
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckPresenter
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckPresenterContract

@Module
abstract class ContractCheckModule {
    @Binds
    @ActivityScope
    abstract fun bindView(activity: ContractCheckActivity): ContractCheckPresenterContract.View

    /**
     * Scoped with ActivityScope, so one presenter instance is shared within an activity's
     * component.
     */
    @Binds
    @ActivityScope
    abstract fun bindPresenter(presenter: ContractCheckPresenter): ContractCheckPresenterContract.Presenter
}
