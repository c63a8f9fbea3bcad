/*
 * Dagger bindings that map the account contract interfaces to their concrete classes.
 */
package de.synomex.kuendigungsmaschine.app.features.account.di

import dagger.Binds
import dagger.Module
import de.synomex.kuendigungsmaschine.app.application.di.ActivityScope
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountPresenter
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountPresenterContract

/**
 * The account activity is the presenter's view; the presenter is shared with its fragment.
 */
@Module
abstract class MyAccountModule {
    /**
     * Every View callback of the presenter therefore lands on MyAccountActivity.
     */
    @Binds
    @ActivityScope
    abstract fun bindAccountView(activity: MyAccountActivity): MyAccountPresenterContract.View

    /**
     * ActivityScope keeps a single MyAccountPresenter per activity component.
     */
    @Binds
    @ActivityScope
    abstract fun bindPresenter(presenter: MyAccountPresenter): MyAccountPresenterContract.Presenter
}
