package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A letter rendered as PDF: the file as Base64 and the name it is saved under.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PDF {
    /**
     * No setter for the file: Jackson fills it through the annotation when the answer is read.
     */
    @JsonProperty("pdf")
    private String pdf;

    @JsonProperty("name")
    private String name;

    public String getPdf() {
        return pdf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
