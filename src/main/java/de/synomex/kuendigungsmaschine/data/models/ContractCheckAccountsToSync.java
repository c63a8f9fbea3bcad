package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Wraps the account id list sent as account_ids; a null array leaves the key out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractCheckAccountsToSync {
    @JsonProperty("account_ids")
    private Integer[] accountIds;

    public Integer[] getAccountIds() {
        return accountIds;
    }

    public void setAccountIds(Integer[] accountIds) {
        this.accountIds = accountIds;
    }
}
