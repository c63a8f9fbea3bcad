/*
 * Lets Dagger inject MyAccountFragment through a fragment-scoped subcomponent of the component
 * that includes this module.
 */
package de.synomex.kuendigungsmaschine.app.features.account.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountFragment

@Module
abstract class FragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeMyAccountFragment(): MyAccountFragment
}
