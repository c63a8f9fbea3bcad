/*
 * Tells Dagger's Android injector which activities and which dialog can be injected, and which
 * modules each one gets. For each abstract method, Dagger generates a subcomponent for the
 * returned class, built from the listed modules. ActivityScope keeps a binding of that scope once
 * per activity instance. Several features each have a class named FragmentBuilder, so those are
 * written with full package names to avoid clashes. ApplicationComponent includes this module, so
 * every subcomponent can also see the app-wide bindings.
 */
package de.synomex.kuendigungsmaschine.app.application.di

import dagger.Module
import dagger.android.ContributesAndroidInjector
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity
import de.synomex.kuendigungsmaschine.app.features.account.di.MyAccountModule
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity
import de.synomex.kuendigungsmaschine.app.features.blog.di.BlogModule
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractActivity
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.ContractCreationModule
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.di.EditContractModule
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.ContractCheckModule
import de.synomex.kuendigungsmaschine.app.features.faq.FAQActivity
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity
import de.synomex.kuendigungsmaschine.app.features.login.LoginActivity
import de.synomex.kuendigungsmaschine.app.features.login.di.LoginModule
import de.synomex.kuendigungsmaschine.app.features.overview.OverviewActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebFragmentBuilder
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebModule
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebViewActivityDI
import de.synomex.kuendigungsmaschine.app.features.signature.SignatureActivity
import de.synomex.kuendigungsmaschine.app.features.termsDialog.TermsDialog

@Module
abstract class ActivityBuilder {

	// Contributions
	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			MyAccountModule::class,
			de.synomex.kuendigungsmaschine.app.features.account.di.FragmentBuilder::class
		]
	)
	/**
	 * The account screen gets its own module plus the account feature's fragment bindings. Its
	 * fragments are therefore injected as children of this activity's subcomponent.
	 */
	abstract fun contributeAccountActivity(): MyAccountActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			BaseWebModule::class,
			BaseWebFragmentBuilder::class
		]
	)
	/**
	 * dagger.android looks up injectors by the runtime class, so this entry serves an activity
	 * whose class is exactly BaseWebViewActivityDI.
	 */
	abstract fun contributeBaseWebActivity(): BaseWebViewActivityDI

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			BlogModule::class,
			de.synomex.kuendigungsmaschine.app.features.blog.di.FragmentBuilder::class
		]
	)
	abstract fun contributeBlogActivity(): BlogActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			de.synomex.kuendigungsmaschine.app.features.contract.contractsList.di.FragmentBuilder::class
		]
	)
	/**
	 * The contract list has no feature module, only fragment bindings. Its fragments rely on
	 * app-wide bindings and on this activity's subcomponent.
	 */
	abstract fun contributeContractActivity(): ContractActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			ContractCheckModule::class,
			de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder::class
		]
	)
	abstract fun contributeContractCheckActivity(): ContractCheckActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			ContractCreationModule::class,
			de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder::class
		]
	)
	abstract fun contributeCreateContractActivity(): CreateContractActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			EditContractModule::class,
			de.synomex.kuendigungsmaschine.app.features.contract.editContract.di.FragmentBuilder::class
		]
	)
	abstract fun contributeEditContractActivity(): EditContractActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			de.synomex.kuendigungsmaschine.app.features.faq.di.FragmentBuilder::class
		]
	)
	/**
	 * The FAQ screen also brings only fragment bindings.
	 */
	abstract fun contributeFAQActivity(): FAQActivity

	@ContributesAndroidInjector(
		modules = [
			de.synomex.kuendigungsmaschine.app.features.letter.di.FragmentBuilder::class
		]
	)
	/**
	 * This subcomponent has no scope annotation, so it holds no scoped bindings of its own.
	 */
	abstract fun contributeLetterActivity(): LetterActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			de.synomex.kuendigungsmaschine.app.features.lockcode.di.FragmentBuilder::class
		]
	)
	/**
	 * The lock code screen gets fragment bindings only, under the activity scope.
	 */
	abstract fun contributeLockscreenActivity(): LockCodeActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			LoginModule::class,
			de.synomex.kuendigungsmaschine.app.features.login.di.FragmentBuilder::class
		]
	)
	/**
	 * Login combines its own module with its fragment bindings.
	 */
	abstract fun contributeLoginActivity(): LoginActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			de.synomex.kuendigungsmaschine.app.features.overview.di.FragmentBuilder::class
		]
	)
	abstract fun contributeOverviewActivity(): OverviewActivity

	@ActivityScope
	@ContributesAndroidInjector(
		modules = [
			de.synomex.kuendigungsmaschine.app.features.signature.di.FragmentBuilder::class
		]
	)
	abstract fun contributeSignatureActivity(): SignatureActivity

	@DialogFragmentScope
	@ContributesAndroidInjector(modules = [])
	abstract fun contributeTermsDialog(): TermsDialog

}
