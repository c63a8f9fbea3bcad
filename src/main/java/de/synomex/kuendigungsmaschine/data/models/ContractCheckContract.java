/*
 * JSON model for one contract found by a contract check. It maps snake_case keys onto a provider,
 * a category, amounts, a payment interval, an activity flag and three booking dates. Each field
 * has a plain getter and setter and no other logic. Unknown keys are skipped when reading and null
 * fields are omitted when writing. The int fields are primitives, so they default to zero when
 * absent and are always written. contractCheckState has no @JsonProperty name, so it maps under
 * its own name and starts at a fixed resource id.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ContractCheckContract {

    private int id;

    /**
     * The ids of the parent check, provider and category arrive as integers under separate
     * snake_case keys, next to their display names.
     */
    @JsonProperty("contract_check_id")
    private int contractCheckId;

    @JsonProperty("provider_id")
    private int providerId;

    @JsonProperty("provider_name")
    private String providerName;

    @JsonProperty("category_id")
    private int categoryId;

    @JsonProperty("category_name")
    private String categoryName;

    private String hash;

    /**
     * Amounts are kept as text, and this class does no parsing into numbers.
     */
    @JsonProperty("average_amount")
    private String averageAmount;

    @JsonProperty("estimated_next_amount")
    private String estimatedNextAmount;

    private String currency;

    /**
     * This is a Boolean rather than a boolean, so a missing key leaves null, which NON_NULL then
     * drops on output, unlike the primitive fields.
     */
    private Boolean active;

    /**
     * The interval is free text, and this class enforces no set of allowed values.
     */
    @JsonProperty("payment_interval")
    private String paymentInterval;


    /**
     * Dates are read and written as dot-separated text with a two-digit day, a two-digit month and
     * a four-digit year, interpreted in the CET zone. The stored Date is therefore midnight of
     * that day in CET.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd.MM.yyyy", timezone = "CET")
    @JsonProperty("first_known_booking_date")
    private Date firstKnownBookingDate;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd.MM.yyyy", timezone = "CET")
    @JsonProperty("last_known_booking_date")
    private Date lastKnownBookingDate;

    /**
     * Same format and zone as the other two dates. A string that does not match the pattern makes
     * Jackson fail to read the whole object.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "dd.MM.yyyy", timezone = "CET")
    @JsonProperty("estimated_next_booking_date")
    private Date estimatedNextBookingDate;

    // Resource id of the state shown for this contract
    private int contractCheckState = 2131296934;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setContractCheckId(int contractCheckId) {
        this.contractCheckId = contractCheckId;
    }

    public int getContractCheckId() {
        return contractCheckId;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public int getProviderId() {
        return providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getHash() {
        return hash;
    }

    public void setAverageAmount(String averageAmount) {
        this.averageAmount = averageAmount;
    }

    public String getAverageAmount() {
        return averageAmount;
    }

    public void setEstimatedNextAmount(String estimatedNextAmount) {
        this.estimatedNextAmount = estimatedNextAmount;
    }

    public String getEstimatedNextAmount() {
        return estimatedNextAmount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getActive() {
        return active;
    }

    public void setPaymentInterval(String paymentInterval) {
        this.paymentInterval = paymentInterval;
    }

    public String getPaymentInterval() {
        return paymentInterval;
    }

    public void setFirstKnownBookingDate(Date firstKnownBookingDate) {
        this.firstKnownBookingDate = firstKnownBookingDate;
    }

    public Date getFirstKnownBookingDate() {
        return firstKnownBookingDate;
    }

    public void setLastKnownBookingDate(Date lastKnownBookingDate) {
        this.lastKnownBookingDate = lastKnownBookingDate;
    }

    public Date getLastKnownBookingDate() {
        return lastKnownBookingDate;
    }

    public void setEstimatedNextBookingDate(Date estimatedNextBookingDate) {
        this.estimatedNextBookingDate = estimatedNextBookingDate;
    }

    public Date getEstimatedNextBookingDate() {
        return estimatedNextBookingDate;
    }

    public void setContractCheckState(int contractCheckState) {
        this.contractCheckState = contractCheckState;
    }

    public int getContractCheckState() {
        return contractCheckState;
    }
}
