/*
 * Registers LockCodeFragment with Dagger's Android injector, so its instances receive their
 * dependencies inside a fragment-scoped subcomponent.
 */
package de.synomex.kuendigungsmaschine.app.features.lockcode.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment

@Module
abstract class FragmentBuilder {

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeLockCodeFragment(): LockCodeFragment
}
