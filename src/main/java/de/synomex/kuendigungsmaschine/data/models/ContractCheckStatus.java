package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * State of a contract check: status "accounts_synced" or "contracts_detected" when done, an
 * error message (empty when none) when it failed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractCheckStatus {
    /**
     * A missing id reads as 0.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("status")
    private String status;

    /**
     * Starts as "", so a response without error_message yields an empty string rather than null.
     * An explicit JSON null still sets null.
     */
    @JsonProperty("error_message")
    private String errorMessage = "";

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
