package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A terms hint: terms the user has to accept at a location of the app (e.g. before sending).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Tos {
    /**
     * The JSON names id and location map to tosId and tosLocation; the getters follow the field
     * names.
     */
    @JsonProperty("id")
    private String tosId;

    @JsonProperty("location")
    private String tosLocation;

    @JsonProperty("headline")
    private String headline;

    @JsonProperty("content")
    private String content;

    public String getTosId() {
        return tosId;
    }

    public String getTosLocation() {
        return tosLocation;
    }

    public String getHeadline() {
        return headline;
    }

    public String getContent() {
        return content;
    }
}
