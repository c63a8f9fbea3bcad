/*
 * Binds the FAQ contract interfaces to their implementations, so the presenter and the view can be
 * injected by interface type within fragment scope.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.di

import dagger.Binds
import dagger.Module
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragment
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragmentPresenter
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQPresenterContract

@Module
abstract class FAQFragmentModule {

    @FragmentScope
    @Binds
    abstract fun bindChecklistPresenter(presenter: FAQFragmentPresenter): FAQPresenterContract.FAQPresenter

    /**
     * The view resolves to the fragment instance being injected, which its generated subcomponent
     * already holds.
     */
    @FragmentScope
    @Binds
    abstract fun bindChecklistView(fragment: FAQFragment): FAQPresenterContract.FAQView

}
