package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An answer the user gave to a question asked with the letter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SurveyAnswer {
    /**
     * No getters or setters: Jackson reads and writes both fields through the annotations alone.
     */
    @JsonProperty("question")
    private String question;

    @JsonProperty("answer")
    private String answer;
}
