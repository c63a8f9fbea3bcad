/*
 * Jackson model of a savings amount per payment, both as a number and as server-formatted text. It
 * has no accessors, so Jackson fills the annotated private fields directly.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What users saved per payment after cancelling such a contract.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class EstimatedSavingsPerPayment {
    @JsonProperty("amount")
    private double amount;

    @JsonProperty("amount_formatted")
    private String amountFormatted;
}
