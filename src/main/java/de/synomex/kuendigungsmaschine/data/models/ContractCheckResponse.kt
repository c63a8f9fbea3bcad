/*
 * Stores the reply to a contract check as a row of the Room table "contractCheckResponse", keyed
 * by id. It is filled from JSON, where the "data" array maps to contractList under both Jackson
 * and Gson, and unknown keys are ignored.
 */
package de.synomex.kuendigungsmaschine.data.models

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@Entity(tableName = "contractCheckResponse")
class ContractCheckResponse {

    var hash: String? = null
    @PrimaryKey
    var id: Int = 0

    /**
     * Defaults to an empty list, so a reply without "data" still yields a non-null list.
     */
    @JsonProperty("data")
    @SerializedName("data")
    var contractList: List<ContractCheckContract> = emptyList()

    var popup: String? = null

    var header: ModalField? = null
}
