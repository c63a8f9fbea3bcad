/*
 * Registers the letter flow's three fragments with Dagger, generating one fragment-scoped
 * subcomponent each so they can be member-injected when attached.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.CoopFragment
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.FaxSendingFragment
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di.ProviderSelectionModule

@Module
abstract class FragmentBuilder {

    /**
     * ProviderSelectionModule is installed for this fragment alone.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [ProviderSelectionModule::class])
    abstract fun contributeProviderSelectionFragment(): ProviderSelectionFragment

    /**
     * With no modules, these subcomponents can inject only what the parent graph already provides,
     * such as the repository CoopFragment uses.
     */
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeFaxSendingFragment(): FaxSendingFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeCoopFragment(): CoopFragment

}
