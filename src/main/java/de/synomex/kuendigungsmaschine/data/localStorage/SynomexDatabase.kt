/*
 * Declares the Room database of the five entity tables, whose object-valued columns pass through
 * the local converter class, and exposes its one DAO.
 */
package de.synomex.kuendigungsmaschine.data.localStorage

import androidx.room.Database
import androidx.room.RoomDatabase

import de.synomex.kuendigungsmaschine.data.models.BlogEntry
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import de.synomex.kuendigungsmaschine.data.models.Faq
import de.synomex.kuendigungsmaschine.data.models.SentFax

/**
 * Room checks the stored schema against this version, so any change to an entity's columns needs a
 * higher number.
 */
@Database(entities = [Faq::class, Contract::class, ContractsResponse::class, SentFax::class, BlogEntry::class], version = 6)
@androidx.room.TypeConverters(TypeConverters::class)
abstract class SynomexDatabase: RoomDatabase() {
    abstract fun synomexDao(): SynomexDAO
}
