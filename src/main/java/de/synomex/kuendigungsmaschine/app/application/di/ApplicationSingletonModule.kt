/*
 * Binds app-wide types to implementations and pulls in the network and database modules. Binds
 * methods have no body: Dagger routes a request for the parameter's supertype straight to the
 * parameter it already knows how to build.
 */
package de.synomex.kuendigungsmaschine.app.application.di

import android.app.Application
import android.content.Context
import dagger.Binds
import dagger.Module
import de.synomex.kuendigungsmaschine.data.di.DatabaseModule
import de.synomex.kuendigungsmaschine.data.di.NetworkModule
import de.synomex.kuendigungsmaschine.data.repository.SynoMexRepository
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Singleton

@Module(includes = [NetworkModule::class, DatabaseModule::class])
abstract class ApplicationSingletonModule {

	/**
	 * A class that asks for Context here receives the Application, which lives as long as the
	 * process.
	 */
	@Binds
	@Singleton
	abstract fun provideApplicationContext(application: Application) : Context

	/**
	 * Code depends on the interface, and the one SynoMexRepository instance is shared across the
	 * app.
	 */
	@Binds
	@Singleton
	abstract fun provideSynoMexRepository(repo: SynoMexRepository): ISynoMexRepository

}
