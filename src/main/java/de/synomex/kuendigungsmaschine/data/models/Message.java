package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A message text from the server, e.g. the answer to a password reset or an error body.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Message {
    /**
     * Null when the body has no "message"; other fields beside it are ignored.
     */
    @JsonProperty("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
