/*
 * JSON model for the ids of detected contracts, under the detected_contracts key. A null array is
 * omitted when writing, and unknown properties are ignored when reading.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractCheckContractsToSync {

    @JsonProperty("detected_contracts")
    private Integer[] detectedContracts;

    public Integer[] getDetectedContracts() {
        return detectedContracts;
    }

    public void setDetectedContracts(Integer[] detectedContracts) {
        this.detectedContracts = detectedContracts;
    }
}
