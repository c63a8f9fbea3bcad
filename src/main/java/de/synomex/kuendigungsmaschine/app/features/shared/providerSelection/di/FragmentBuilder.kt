/*
 * Registers the provider list fragment with dagger.android, which generates a sub-fragment-scoped
 * subcomponent for it built from the listed modules.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.SubFragmentScope
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListFragment

@Module
abstract class FragmentBuilder {
    /**
     * Both list modules are installed in that generated subcomponent.
     */
    @SubFragmentScope
    @ContributesAndroidInjector(modules = arrayOf(AProviderSelectionListModule::class, ProviderSelectionListModule::class))
    abstract fun contributeProviderSelectionListFragment(): ProviderSelectionListFragment
}
