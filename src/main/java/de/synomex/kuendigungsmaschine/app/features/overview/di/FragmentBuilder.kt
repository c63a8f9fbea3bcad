package de.synomex.kuendigungsmaschine.app.features.overview.di

import dagger.Module
import dagger.android.ContributesAndroidInjector

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragment

/**
 * Generates the injector of the delivery status fragment inside the overview activity.
 */
@Module
abstract class FragmentBuilder {

    /**
     * One fragment scope per status fragment, so each gets its own presenter from OverviewModule.
     */
    @FragmentScope
    @ContributesAndroidInjector(modules = [OverviewModule::class])
    abstract fun contributeSendStatusFragment(): SendStatusFragment
}
