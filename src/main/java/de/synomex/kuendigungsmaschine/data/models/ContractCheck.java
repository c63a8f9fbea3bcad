/*
 * Request model for a contract check, carrying the chosen bank's code, user authentication, a list
 * of credential strings and a contact mail. setBank keeps the Bank object for use in the app and
 * copies its code into bankCode. Only bankCode reaches the JSON, because bank itself is ignored.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractCheck {

    @JsonIgnore
    private Bank bank;

    @JsonProperty("bank_code")
    private String bankCode;

    @JsonProperty("user_authentication")
    private UserAuthentication userAuthentication;

    private ArrayList<String> credentials;

    private String contactMail;

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
        // This calls getBankCode on the argument, so passing null throws NullPointerException. A
        // later setBankCode can make bankCode differ from the stored bank.
        setBankCode(String.valueOf(bank.getBankCode()));
    }

    public ArrayList<String> getCredentials() {
        return credentials;
    }

    public void setCredentials(ArrayList<String> credentials) {
        this.credentials = credentials;
    }

    public void addCredential(String credential) {
        // The list is created lazily, so credentials stays null, and is left out of the JSON,
        // until the first credential is added.
        if (credentials == null)
            credentials = new ArrayList<>(4);

        credentials.add(credential);
    }

    public String getContactMail() {
        return contactMail;
    }

    public void setContactMail(String contactMail) {
        this.contactMail = contactMail;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public UserAuthentication getUserAuthentication() {
        return userAuthentication;
    }

    public void setUserAuthentication(UserAuthentication userAuthentication) {
        this.userAuthentication = userAuthentication;
    }
}
