/*
 * Carries a provider's letter template as read from JSON: its type, subject, body text and the
 * contract data the letter asks for. Null fields are left out when it is written back, and only
 * the contract data list can be replaced after reading.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.util.List;

/**
 * A letter template of a provider, of type "cancellation" or "withdrawal", with the contract data
 * the letter asks for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Template {
    @JsonProperty("type")
    private String type;

    @JsonProperty("subject")
    private String subject;

    @JsonProperty("text")
    private String text;

    /**
     * Stays null when the JSON has no "contract_data" key.
     */
    @JsonProperty("contract_data")
    private List<ContractData> contractData;

    public String getType() {
        return type;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public List<ContractData> getContractData() {
        return contractData;
    }

    public void setContractData(List<ContractData> contractData) {
        this.contractData = contractData;
    }
}
