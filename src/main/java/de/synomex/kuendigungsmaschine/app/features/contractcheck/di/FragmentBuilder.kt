/*
 * Dagger module that uses @ContributesAndroidInjector to have Dagger generate an injector
 * subcomponent for each of the six contract-check fragments, so each can receive its dependencies.
 * Every generated subcomponent carries FragmentScope, so objects bound with that scope live as
 * long as that fragment's injector. The methods are never called directly; Dagger reads only their
 * return types.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankAcceptFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankLoginFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankSearchFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckAccountsFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckContractFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.WelcomeFragment

/**
 * The return type, not the method name, decides which fragment class each generated injector
 * serves.
 */
@Module
abstract class FragmentBuilder {
    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeWelcomeFragment(): WelcomeFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeBankSearchFragment(): BankSearchFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeBankLoginFragment(): BankLoginFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeBankAcceptFragment(): BankAcceptFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeContractCheckContractFragment(): ContractCheckContractFragment

    @FragmentScope
    @ContributesAndroidInjector
    abstract fun contributeContractCheckAccountsFragment(): ContractCheckAccountsFragment

}
