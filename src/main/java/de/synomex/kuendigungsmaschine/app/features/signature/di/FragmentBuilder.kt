/*
 * Dagger module whose ContributesAndroidInjector method makes Dagger generate a FragmentScope
 * subcomponent that injects each SignatureFragment instance.
 */
package de.synomex.kuendigungsmaschine.app.features.signature.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.signature.fragment.SignatureFragment

@Module
abstract class FragmentBuilder {

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeSignatureFragment(): SignatureFragment
}
