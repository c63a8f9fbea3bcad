/*
 * Jackson model of a bank that a contract check can read: its name, bank code, an advice text and
 * the credential fields its login asks for. Every field has a setter as well as a getter, so the
 * object can be built locally as well as read from JSON.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A bank that a contract check can read, with the credentials its login asks for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Bank {
    @JsonProperty("name")
    private String name;

    @JsonProperty("bank_code")
    private String bankCode;

    @JsonProperty("advice")
    private String advice;

    /**
     * Held as a BankCredentialList object rather than a plain list, and null when the JSON has no
     * credentials.
     */
    @JsonProperty("credentials")
    private BankCredentialList credentials;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public BankCredentialList getCredentials() {
        return credentials;
    }

    public void setCredentials(BankCredentialList credentials) {
        this.credentials = credentials;
    }
}
