/*
 * Maps the two login contract types to their concrete classes, so Dagger can build the presenter
 * and hand any class that asks for the View contract the fragment that is being injected.
 */
package de.synomex.kuendigungsmaschine.app.features.login.di

import dagger.Binds
import dagger.Module
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterFragment
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterPresenter
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterPresenterContract

/**
 * The login fragment is the presenter's view; both live as long as the fragment.
 */
@Module
abstract class LoginModule {
    @Binds
    @FragmentScope
    abstract fun bindLoginView(fragment: LoginRegisterFragment): LoginRegisterPresenterContract.View

    @Binds
    @FragmentScope
    abstract fun bindLoginPresenter(presenter: LoginRegisterPresenter): LoginRegisterPresenterContract.Presenter
}
