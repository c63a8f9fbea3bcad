/*
 * Registers a Dagger-generated injector for the login fragment; its subcomponent installs
 * LoginModule so the fragment can receive its presenter.
 */
package de.synomex.kuendigungsmaschine.app.features.login.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterFragment

@Module
abstract class FragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector(modules = [LoginModule::class])
    abstract fun contributeLoginRegisterFragment(): LoginRegisterFragment
}
