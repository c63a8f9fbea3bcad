/*
 * Savings figures read by Jackson from snake_case keys: a nested estimate of savings per payment
 * and two whole-number percentages. There is no JsonIgnoreProperties here, so how unknown keys are
 * handled depends on the ObjectMapper settings. Missing percentage keys stay 0 because the fields
 * are primitive ints.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SavingsPotential {

    @JsonProperty(value = "estimated_savings_per_payment")
    private EstimatedSavingsPerPayment estimatedSavingsPerPayment;

    /**
     * Bound to the long snake_case key in its annotation; the getter and setter names follow the
     * field, not the key.
     */
    @JsonProperty(value = "percentage_of_users_got_better_conditions_after_cancellation")
    private int percentageOfUsersGotBetterConditionsAfterCancellation;

    /**
     * Stored as an int, so a fractional value in the JSON is held here as a whole number.
     */
    @JsonProperty(value = "percentage_of_users_paying_less")
    private int percentageOfUsersPayingLess;

    public EstimatedSavingsPerPayment getEstimatedSavingsPerPayment() {
        return estimatedSavingsPerPayment;
    }

    public void setEstimatedSavingsPerPayment(EstimatedSavingsPerPayment estimatedSavingsPerPayment) {
        this.estimatedSavingsPerPayment = estimatedSavingsPerPayment;
    }

    public int getPercentageOfUsersGotBetterConditionsAfterCancellation() {
        return percentageOfUsersGotBetterConditionsAfterCancellation;
    }

    public void setPercentageOfUsersGotBetterConditionsAfterCancellation(int percentageOfUsersGotBetterConditionsAfterCancellation) {
        this.percentageOfUsersGotBetterConditionsAfterCancellation = percentageOfUsersGotBetterConditionsAfterCancellation;
    }

    public int getPercentageOfUsersPayingLess() {
        return percentageOfUsersPayingLess;
    }

    public void setPercentageOfUsersPayingLess(int percentageOfUsersPayingLess) {
        this.percentageOfUsersPayingLess = percentageOfUsersPayingLess;
    }

}
