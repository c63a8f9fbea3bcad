/*
 * Jackson model of an optional letter text block. The server sets its identifier, texts and hidden
 * flag. The two @JsonIgnore flags are local state: JSON neither reads nor writes them, and the app
 * sets them through their setters.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An optional text block of a provider's letter, which the user may hide. Blocks not hidden by
 * default stay visible (permanentlyVisible); firstShown notes that the block was shown once.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContentBlock {
    @JsonProperty("identifier")
    private String identifier;

    @JsonProperty("headline")
    private String headline;

    @JsonProperty("text")
    private String text;

    @JsonProperty("info")
    private String info;

    /**
     * Written by setHidden and read by getHidden. Because it is a primitive, a missing hidden key
     * reads as false.
     */
    @JsonProperty("hidden")
    private boolean hidden;

    /**
     * Starts false on every deserialised block and lasts only as long as this object does.
     */
    @JsonIgnore
    private boolean permanentlyVisible;

    /**
     * Like permanentlyVisible, this starts false after reading and is never sent to the server.
     */
    @JsonIgnore
    private boolean firstShown;

    public String getIdentifier() {
        return identifier;
    }

    public String getHeadline() {
        return headline;
    }

    public String getText() {
        return text;
    }

    public String getInfo() {
        return info;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isPermanentlyVisible() {
        return permanentlyVisible;
    }

    public void setPermanentlyVisible(boolean permanentlyVisible) {
        this.permanentlyVisible = permanentlyVisible;
    }

    public boolean isFirstShown() {
        return firstShown;
    }

    public void setFirstShown(boolean firstShown) {
        this.firstShown = firstShown;
    }

    public boolean getHidden() {
        return hidden;
    }
}
