package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Confirms a purchase made in the app store (or by invoice) by its transaction.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class InappPurchaseConfirmation {
    /**
     * No getter; Jackson writes the field through its annotation. A null id is left out of the
     * body.
     */
    @JsonProperty("transaction_id")
    private String transactionId;

    public InappPurchaseConfirmation(String transactionId) {
        this.transactionId = transactionId;
    }
}
