/*
 * Request body that confirms a Braintree payment by pairing the payment nonce with the transaction
 * it pays for. There are no getters: Jackson writes both fields through their @JsonProperty
 * annotations and leaves out null ones.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Confirms a Braintree payment: the payment nonce and the transaction it pays.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BraintreePurchaseConfirmation {
    @JsonProperty("nonce")
    private String nonce;

    @JsonProperty("transaction_id")
    private String transactionId;

    public BraintreePurchaseConfirmation(String nonce, String transactionId) {
        this.nonce = nonce;
        this.transactionId = transactionId;
    }
}
