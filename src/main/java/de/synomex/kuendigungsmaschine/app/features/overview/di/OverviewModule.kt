/*
 * Lets the fragment's presenter field be filled through the contract type. Any class that needs
 * the View contract gets the fragment being injected.
 */
package de.synomex.kuendigungsmaschine.app.features.overview.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragment
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragmentPresenter
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragmentPresenterContract

/**
 * Binds the delivery status fragment and its presenter to their contract, one of each per fragment.
 */
@Module
abstract class OverviewModule {

    @FragmentScope
    @Binds
    abstract fun bindSendStatusView(fragment: SendStatusFragment): SendStatusFragmentPresenterContract.View

    @FragmentScope
    @Binds
    abstract fun bindPresenter(presenter: SendStatusFragmentPresenter): SendStatusFragmentPresenterContract.Presenter
}
