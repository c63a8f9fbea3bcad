/*
 * Provides app-wide singletons. One is an analytics tracker configured from an XML resource. The
 * other three are handler interfaces that are all the Application object itself, cast. Each cast
 * succeeds only if the running Application class implements that interface; otherwise the first
 * request throws ClassCastException.
 */
package de.synomex.kuendigungsmaschine.app.application.di

import android.app.Application
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import dagger.Module
import dagger.Provides
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler
import javax.inject.Singleton

@Module
class ApplicationModule {

	/**
	 * Singleton makes this one tracker per graph, so every screen reports through the same
	 * instance.
	 */
	@Singleton
	@Provides
	fun provideTracker(application: Application): Tracker = GoogleAnalytics.getInstance(application).newTracker(R.xml.global_tracker)

	@Singleton
	@Provides
	fun provideCancellationHandler(application: Application): ContractCancellationHandler = application as ContractCancellationHandler

	@Singleton
	@Provides
	fun provideTextSnippetHandler(application: Application): TextSnippetsHandler = application as TextSnippetsHandler

	@Singleton
	@Provides
	fun provideTosHintsHandler(application: Application): TosHintsHandler = application as TosHintsHandler
}
