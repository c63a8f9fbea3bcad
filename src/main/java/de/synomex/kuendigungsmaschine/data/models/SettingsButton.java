/*
 * Holds the start-screen dialog button as Jackson reads it from JSON, namely whether it is hidden
 * and its title, and skips any unknown JSON fields.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The button of the start screen dialog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SettingsButton {
    /**
     * A missing "hidden" key leaves this false, so isHidden then reports the button as visible.
     */
    @JsonProperty("hidden")
    private boolean hidden;

    @JsonProperty("title")
    private String title;

    public boolean isHidden() {
        return hidden;
    }

    public String getTitle() {
        return title;
    }
}
