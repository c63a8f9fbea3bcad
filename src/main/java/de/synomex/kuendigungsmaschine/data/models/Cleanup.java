package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Applied to a contract data value before its rules: every match of the regular expression replace
 * is replaced by with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Cleanup {
    /**
     * Either value is null when the JSON leaves it out. This class only holds the pair and applies
     * nothing itself.
     */
    @JsonProperty("replace")
    private String replace;

    @JsonProperty("with")
    private String with;

    public String getReplace() {
        return replace;
    }

    public String getWith() {
        return with;
    }
}
