/*
 * JSON model for a detected-contracts exchange, carrying a wizard session key, a transaction
 * string and a txCheck flag under explicitly named keys. Unknown properties are skipped, and null
 * fields, including an unset txCheck, are left out when writing.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DetectedContracts {

    @JsonProperty("wizard_session_key")
    private String wizardSessionKey;

    @JsonProperty("transaction")
    private String transaction;

    /**
     * A boxed Boolean, so it can be absent, true or false.
     */
    @JsonProperty("txCheck")
    private Boolean txCheck;


    public String getWizardSessionKey() {
        return wizardSessionKey;
    }

    public void setWizardSessionKey(String wizardSessionKey) {
        this.wizardSessionKey = wizardSessionKey;
    }

    public String getTransaction() {
        return transaction;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public Boolean getTxCheck() {
        return txCheck;
    }

    public void setTxCheck(Boolean txCheck) {
        this.txCheck = txCheck;
    }
}
