/*
 * The root Dagger graph. It joins Android injection support, the app modules and the activity
 * contributions. The builder must receive the Application before build, and that instance then
 * becomes injectable as Application. inject fills the fields of SynomexApp.
 */
package de.synomex.kuendigungsmaschine.app.application.di

import android.app.Application
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import de.synomex.kuendigungsmaschine.app.application.SynomexApp
import javax.inject.Singleton

@Singleton
@Component(
	modules = [
		AndroidInjectionModule::class,
		ApplicationModule::class,
		ApplicationSingletonModule::class,
		ActivityBuilder::class
	]
)
interface ApplicationComponent {
	@Component.Builder
	interface Builder {
		@BindsInstance
		fun application(application: Application): Builder

		fun build(): ApplicationComponent
	}

	fun inject(application: SynomexApp)
}
