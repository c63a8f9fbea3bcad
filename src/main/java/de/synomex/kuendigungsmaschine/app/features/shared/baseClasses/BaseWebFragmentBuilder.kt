/*
 * Dagger module that lets the Android injector fill in each BaseWebFragment within a fragment
 * scope.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope

@Module
abstract class BaseWebFragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeImprintFragment(): BaseWebFragment
}
