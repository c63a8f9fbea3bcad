/*
 * Jackson model of a provider's contact data, of which only the fax number is read. Other JSON
 * fields are ignored, and fax is null when absent.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Contact channels of a provider.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Contacts {
    @JsonProperty("fax")
    private String fax;

    public String getFax() {
        return fax;
    }
}
