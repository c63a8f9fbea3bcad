/*
 * Dagger-Android module that generates injectors for BlogListFragment and BlogEntryFragment. Each
 * fragment gets a FragmentScope subcomponent that adds no modules, so it can only draw on bindings
 * from its parent component.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogEntryFragment
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogListFragment

@Module
abstract class FragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector(modules = [])
    abstract fun contributeBlogListFragment(): BlogListFragment

    @FragmentScope
    @ContributesAndroidInjector(modules = [])
    abstract fun contributeBlogEntryFragment(): BlogEntryFragment


}
