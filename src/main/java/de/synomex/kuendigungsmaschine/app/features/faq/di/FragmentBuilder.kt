/*
 * Has Dagger generate a fragment-scoped subcomponent for FAQFragment that installs
 * FAQFragmentModule, so the fragment can be member-injected.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragment

@Module
abstract class FragmentBuilder {

    @FragmentScope
    @ContributesAndroidInjector(modules = [FAQFragmentModule::class])
    abstract fun contributeFAQFragment(): FAQFragment

}
