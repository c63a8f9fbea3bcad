/*
 * Exposes the list view's own context under a name qualifier so the adapter factory can inject it
 * apart from other Context bindings.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di

import android.content.Context

import dagger.Module
import dagger.Provides

import de.synomex.kuendigungsmaschine.app.application.di.SubFragmentScope
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListPresenterContract

import javax.inject.Named

@Module
class ProviderSelectionListModule {
    @SubFragmentScope
    @Named("providerselectionlist.context")
    @Provides
    fun provideContext(view: ProviderSelectionListPresenterContract.View): Context? {
        // May be null; being scoped, it is read once per subcomponent.
        return view.mContext
    }
}
