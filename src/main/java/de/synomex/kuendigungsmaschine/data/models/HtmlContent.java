/*
 * Jackson model wrapping one HTML string from the server under the key content. It is null when
 * the response lacks that key.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A web text (terms, imprint, ...) as HTML.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class HtmlContent {
    @JsonProperty("content")
    private String content;

    public String getContent() {
        return content;
    }
}
