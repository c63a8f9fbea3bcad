package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A validation rule of a contract data value: a regular expression the whole value must match.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Rule {
    /**
     * No setters: both fields come only from the server's JSON through the annotations.
     */
    @JsonProperty("rule")
    private String rule;

    @JsonProperty("error_message")
    private String errorMessage;

    public String getRule() {
        return rule;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
