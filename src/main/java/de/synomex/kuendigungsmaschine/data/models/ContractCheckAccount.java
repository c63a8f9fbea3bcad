/*
 * Jackson model of an account found by a contract check: its numeric id, account number and name,
 * readable only through getters.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A bank account found by a contract check.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractCheckAccount {
    /**
     * A primitive, so a missing id reads as 0.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("account_number")
    private String accountNumber;

    @JsonProperty("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getName() {
        return name;
    }
}
