package de.synomex.kuendigungsmaschine.data.di

import android.content.Context

import androidx.room.Room

import dagger.Module
import dagger.Provides

import de.synomex.kuendigungsmaschine.data.localStorage.SynomexDatabase

import javax.inject.Singleton

@Module
class DatabaseModule {

    /**
     * The database is provided as a singleton so that
     * the data of a contract is changed and read through
     * one instance and no more database instances
     * are spawned than needed.
     * @param context to get the applicationcontext which we
     *                need to create the database
     * @return a Roomdatabase instance
     */
    @Singleton
    @Provides
    fun provideRoomDatabase(context: Context): SynomexDatabase {
        // The application context is used so that this singleton never holds on to an Activity.
        // With destructive fallback, a version change that has no migration drops and recreates
        // every table, so all cached data is lost.
        return Room.databaseBuilder(context.applicationContext,
                SynomexDatabase::class.java, "synomex_db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
