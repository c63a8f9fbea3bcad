/*
 * Jackson model of a recipient address, filled from server JSON or through setters from user
 * input. getAddressText is the one computed member: it prefers the server's ready text and
 * otherwise assembles lines from name, street, zip and city. The remaining fields are passed
 * through as they are.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A recipient address: a provider's as the server has it, or one the user entered.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Address {
    @JsonProperty("id")
    private Integer id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("street")
    private String street;

    @JsonProperty("zip")
    private String zip;

    @JsonProperty("city")
    private String city;

    @JsonProperty("fax")
    private String fax;

    @JsonProperty("phone")
    private String phone;

    @JsonProperty("address_text")
    private String addressText;

    @JsonProperty("delivery_payment_text")
    private String deliveryPaymentText;

    @JsonProperty("delivery_legal_text")
    private String deliveryLegalText;

    @JsonProperty("contract_data")
    private List<ContractData> contractData;

    /**
     * This is a primitive int, so a missing category_id reads as 0, whereas a missing id stays
     * null.
     */
    @JsonProperty("category_id")
    private int categoryId;

    @JsonProperty("coop")
    private Coop coop;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The address as the letter shows it: the server's text, or else name, street and
     * "zip city" on their own lines, leaving out what is empty.
     */
    public String getAddressText() {
        // TextUtils.isEmpty is true for both null and an empty string, so a blank server text
        // falls through to the assembled form.
        if (!TextUtils.isEmpty(addressText)) {
            return addressText;
        }
        StringBuilder text = new StringBuilder();
        // The third line joins zip and city with one space only when both are present. With one
        // missing it is just the other; with both missing it is empty and gets skipped. For
        // example, zip "10115" with a null city gives "10115".
        for (String line : new String[]{name, street, TextUtils.isEmpty(zip) ? city : TextUtils.isEmpty(city) ? zip : zip + " " + city}) {
            if (!TextUtils.isEmpty(line)) {
                // Separators go only between kept lines, so an empty name or street leaves no
                // blank line. For example, name "A", an empty street, zip "1" and city "B" give
                // "A\n1 B". With every part empty the result is an empty string.
                text.append(text.length() > 0 ? "\n" : "").append(line);
            }
        }
        return text.toString();
    }

    public String getDeliveryPaymentText() {
        return deliveryPaymentText;
    }

    public void setDeliveryPaymentText(String deliveryPaymentText) {
        this.deliveryPaymentText = deliveryPaymentText;
    }

    public String getDeliveryLegalText() {
        return deliveryLegalText;
    }

    public List<ContractData> getContractData() {
        return contractData;
    }

    public void setContractData(List<ContractData> contractData) {
        this.contractData = contractData;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Coop getCoop() {
        return coop;
    }
}
