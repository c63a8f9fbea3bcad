/*
 * Binds the provider selection fragment and presenter to their contract interfaces at fragment
 * scope and, through the included builder, gives the nested list fragment its own
 * sub-fragment-scoped injector.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionPresenter
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionPresenterContract

@Module(includes = arrayOf(FragmentBuilder::class))
abstract class ProviderSelectionModule {
    /**
     * Any request for the View contract within this scope resolves to ProviderSelectionFragment.
     */
    @Binds
    @FragmentScope
    abstract fun provideSelectionView(view: ProviderSelectionFragment) : ProviderSelectionPresenterContract.View

    @Binds
    @FragmentScope
    abstract fun provideSelectionPresenter(view: ProviderSelectionPresenter) : ProviderSelectionPresenterContract.Presenter
}
