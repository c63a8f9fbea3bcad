/*
 * Dagger bindings for the edit-contract screen, inside the activity scope. Injecting the presenter
 * interface yields EditContractPresenter, and injecting the view interface yields the
 * EditContractActivity itself.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.ActivityScope
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractPresenter
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractPresenterContract

@Module
abstract class EditContractModule {

    @ActivityScope
    @Binds
    abstract fun bindEditContractPresenter(editContractPresenter: EditContractPresenter): EditContractPresenterContract.Presenter

    /**
     * The activity is the View, so the presenter can be handed the screen it drives through
     * injection.
     */
    @ActivityScope
    @Binds
    abstract fun bindEditContractView(editContractActivity: EditContractActivity): EditContractPresenterContract.View
}
