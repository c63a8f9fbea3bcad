package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A bank login value the user entered, named by the field it was entered in.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Credential {
    @JsonProperty("name")
    private String name;

    @JsonProperty("value")
    private String value;

    /**
     * Set only here and with no setters, so a Credential does not change after creation. Jackson
     * writes it through the getters.
     */
    public Credential(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
