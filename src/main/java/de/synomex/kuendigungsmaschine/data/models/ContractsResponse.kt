/*
 * Holds one contract-list response, which Jackson or Gson parses from JSON and Room stores as a
 * row in the contractResponse table.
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
@Entity(tableName = "contractResponse")
class ContractsResponse {
    @PrimaryKey
    var id: Int = 0
    var popup: String? = null
    var header: ModalField? = null
    var hash: String? = null
    /**
     * Gson and Jackson both read this list from the JSON key "data". It stays empty rather than
     * null when that key is absent.
     */
    @SerializedName("data")
    @JsonProperty("data")
    var contractList: List<Contract> = emptyList()
}
