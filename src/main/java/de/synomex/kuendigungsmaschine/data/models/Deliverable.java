package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The sending (fax or letter) of a contract's cancellation; status "api_error" marks a failed one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Deliverable {
    @JsonProperty("identifier")
    private String identifier;

    /**
     * Raw server strings. A missing status stays null and so never equals "api_error".
     */
    @JsonProperty("status")
    private String status;

    public String getIdentifier() {
        return identifier;
    }

    public String getStatus() {
        return status;
    }
}
