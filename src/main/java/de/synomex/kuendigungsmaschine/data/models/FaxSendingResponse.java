package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer to sending a fax: the recorded fax, whose status can be asked for by its identifier.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FaxSendingResponse {
    /**
     * A missing id reads as 0. status is the server's value at the time of the answer and does not
     * update by itself.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("identifier")
    private String identifier;

    @JsonProperty("status")
    private String status;

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getStatus() {
        return status;
    }
}
