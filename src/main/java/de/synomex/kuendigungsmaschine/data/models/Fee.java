/*
 * Describes a fee as read from JSON: a numeric amount with its currency and payment interval,
 * display strings, a fallback amount and the day of the last payment. Unknown JSON fields are
 * ignored, and null fields are left out when writing.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Fee {

    /**
     * As a primitive int it is 0 when absent, and it is always written despite the NON_NULL rule.
     */
    @JsonProperty(value = "fallback_amount")
    private int fallbackAmount;

    @JsonProperty(value = "fallback_amount_formatted")
    private String fallbackAmountFormatted;

    @JsonProperty(value = "amount_formatted")
    private String amountFormatted;

    @JsonProperty(value = "payment_interval_formatted")
    private String paymentIntervalFormatted;

    /**
     * Stored as a double, unlike the integer fallbackAmount. When absent it is 0.0, and because it
     * is primitive it is always serialized.
     */
    private double amount;

    public int getFallbackAmount() {
        return fallbackAmount;
    }

    public void setFallbackAmount(int fallbackAmount) {
        this.fallbackAmount = fallbackAmount;
    }

    public String getFallbackAmountFormatted() {
        return fallbackAmountFormatted;
    }

    public void setFallbackAmountFormatted(String fallbackAmountFormatted) {
        this.fallbackAmountFormatted = fallbackAmountFormatted;
    }

    public String getPaymentIntervalFormatted() {
        return paymentIntervalFormatted;
    }

    public void setPaymentIntervalFormatted(String paymentIntervalFormatted) {
        this.paymentIntervalFormatted = paymentIntervalFormatted;
    }

    private String currency;

    @JsonProperty(value = "payment_interval")
    private String paymentInterval;

    /**
     * Read and written as a day-only string in the yyyy-MM-dd pattern, interpreted in the CET
     * zone. The Date therefore holds midnight CET of that day, and any time of day is lost when
     * the value is written.
     */
    @JsonFormat(shape= JsonFormat.Shape.STRING, pattern="yyyy-MM-dd", timezone="CET")
    @JsonProperty(value = "last_payment")
    private Date lastPayment;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getAmountFormatted() {
        return amountFormatted;
    }

    public void setAmountFormatted(String amountFormatted) {
        this.amountFormatted = amountFormatted;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getPaymentInterval() {
        return paymentInterval;
    }

    public void setPaymentInterval(String paymentInterval) {
        this.paymentInterval = paymentInterval;
    }

    public Date getLastPayment() {
        return lastPayment;
    }

    public void setLastPayment(Date lastPayment) {
        this.lastPayment = lastPayment;
    }
}
