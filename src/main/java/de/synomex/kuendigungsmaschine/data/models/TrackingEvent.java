/*
 * Holds one usage event, a type plus an optional map of extra values, which is set once through
 * the constructor and written to JSON.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.Map;

/**
 * A usage event for the server's statistics; data may be null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TrackingEvent {
    @JsonProperty("type")
    private String type;

    /**
     * A null map is left out of the JSON entirely, not written as null.
     */
    @JsonProperty("data")
    private Map<String, Object> data;

    public TrackingEvent(String type, Map<String, Object> data) {
        this.type = type;
        this.data = data;
    }
}
