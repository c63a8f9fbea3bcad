/*
 * Describes one sent fax, which Jackson parses from JSON and Room caches in the sentFax table,
 * with its attempts, status details and timestamps.
 */
package de.synomex.kuendigungsmaschine.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
@Entity(tableName = "sentFax")
@JsonInclude(JsonInclude.Include.NON_NULL)
class SentFax {
    @PrimaryKey
    var id: Int = 0
    var email: String? = null
    var receipt: String? = null
    var pdf: String? = null
    /**
     * The JSON uses snake_case keys, so each multi-word property needs this mapping.
     */
    @JsonProperty("contract_id")
    var contractId: String? = null
    @JsonProperty("provider_name")
    var providerName: String? = null
    var identifier: String? = null
    var status: String? = null
    var attempts: List<FaxSendAttempt>? = null
    var type: String? = null
    /**
     * Both timestamps must be strings in year-month-day hour:minute:second form. They are read as
     * CET rather than the device time zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("created_at")
    var createdAt: Date? = null
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", shape = JsonFormat.Shape.STRING, timezone = "CET")
    @JsonProperty("sent_at")
    var sentAt: Date? = null
    @JsonProperty("status_details")
    var statusDetails: StatusDetails? = null
}
