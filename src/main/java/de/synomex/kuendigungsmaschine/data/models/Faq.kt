/*
 * Room row for one FAQ entry. Only content is non-null, defaulting to empty.
 */
package de.synomex.kuendigungsmaschine.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "faq")
data class Faq(@PrimaryKey var id: Int? = null, var position: Int? = null, var title: String? = null, var content: String = "")
