/*
 * Binds the provider list's fragment and presenter to their contract interfaces for the
 * sub-fragment component, so anything injecting either contract gets these concrete classes, one
 * instance of each per scope.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.SubFragmentScope
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListFragment
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListPresenter
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListPresenterContract

/**
 * Pulls in the module that exposes the fragment's context, which the adapter factory needs.
 */
@Module(includes = arrayOf(ProviderSelectionListModule::class))
abstract class AProviderSelectionListModule {
    @Binds
    @SubFragmentScope
    abstract fun provideSelectionView(view: ProviderSelectionListFragment) : ProviderSelectionListPresenterContract.View

    @Binds
    @SubFragmentScope
    abstract fun provideSelectionListPresenter(view: ProviderSelectionListPresenter) : ProviderSelectionListPresenterContract.Presenter
}
