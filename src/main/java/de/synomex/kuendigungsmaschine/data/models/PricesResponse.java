/*
 * Holds one price option read from JSON by Jackson, plus static helpers that pick one entry out of
 * a list of such options. Unknown JSON keys are ignored on read, and null fields are left out on
 * write. The helpers compare the method string with "sponsor" or "voucher" without regard to case.
 * They return the cheapest entry overall, the cheapest entry that is not "sponsor", or the first
 * "voucher" or "sponsor" entry. The sponsoring fields are bound to snake_case JSON keys through
 * their annotations.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class PricesResponse {
    /**
     * Matched case-insensitively against "sponsor" and "voucher" by the static helpers; a null
     * method matches neither.
     */
    private String method;
    /**
     * Ordering key for the two cheapest-price helpers; a price absent from the JSON stays at the
     * primitive default of 0.
     */
    private float price;
    private String label;
    private String name;
    private String formatted;
    @JsonProperty(value = "sponsoring_html")
    private String sponsoringHtml;
    @JsonProperty(value = "sponsoring_accept_button_label")
    private String sponsoringAcceptButtonLabel;
    @JsonProperty(value = "sponsoring_reject_button_label")
    private String sponsoringRejectButtonLabel;
    @JsonProperty(value = "sponsoring_popup_title")
    private String sponsoringPopupTitle;
    @JsonProperty(value = "sponsoring_popup_options")
    private List<ValueLabel> sponsoringPopupOptions;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFormatted() {
        return formatted;
    }

    public void setFormatted(String formatted) {
        this.formatted = formatted;
    }

    public String getSponsoringHtml() {
        return sponsoringHtml;
    }

    public void setSponsoringHtml(String sponsoringHtml) {
        this.sponsoringHtml = sponsoringHtml;
    }

    public String getSponsoringAcceptButtonLabel() {
        return sponsoringAcceptButtonLabel;
    }

    public void setSponsoringAcceptButtonLabel(String sponsoringAcceptButtonLabel) {
        this.sponsoringAcceptButtonLabel = sponsoringAcceptButtonLabel;
    }

    public String getSponsoringRejectButtonLabel() {
        return sponsoringRejectButtonLabel;
    }

    public void setSponsoringRejectButtonLabel(String sponsoringRejectButtonLabel) {
        this.sponsoringRejectButtonLabel = sponsoringRejectButtonLabel;
    }

    /**
     * Linear scan that keeps the first entry and replaces it only when a later one is strictly
     * cheaper, so ties go to the earlier entry. For prices 4.99, 2.99, 2.99 it returns the second
     * entry. An empty list yields null, and the list itself must not be null.
     */
    public static PricesResponse cheapestPriceResponse(List<PricesResponse> pricesResponseList) {
        PricesResponse result = null;
        for (PricesResponse price : pricesResponseList) {
            if (result == null || result.getPrice() > price.getPrice()) {
                result = price;
            }
        }
        return result;
    }

    /**
     * The sponsor test sits in the same condition as the price test, so a "sponsor" entry can
     * never become the result, even when it is cheapest. For sponsor 0.0, then 4.99, then 2.99,
     * the scan skips the sponsor, takes 4.99 and then 2.99. If every entry is a sponsor, or the
     * list is empty, it returns null.
     */
    public static PricesResponse cheapestPriceResponseWithoutSponsor(List<PricesResponse> pricesResponseList) {
        PricesResponse result = null;
        for (PricesResponse price : pricesResponseList) {
            if ((result == null || result.getPrice() > price.getPrice())
                    && !"sponsor".equalsIgnoreCase(price.getMethod())) {
                result = price;
            }
        }
        return result;
    }

    /**
     * Returns null for a null list or when no entry matches; with several voucher entries, only
     * the first is returned.
     */
    public static PricesResponse getVoucherModel(List<PricesResponse> pricesResponseList) {
        if (pricesResponseList == null) return null;
        for (PricesResponse response : pricesResponseList)
            if ("voucher".equalsIgnoreCase(response.getMethod()))
                return response;
        return null;
    }

    /**
     * Same lookup as getVoucherModel, but for the "sponsor" method: the first match wins, and a
     * null list gives null.
     */
    public static PricesResponse getSponsoringModel(List<PricesResponse> pricesResponseList) {
        if (pricesResponseList == null) return null;
        for (PricesResponse response : pricesResponseList)
            if ("sponsor".equalsIgnoreCase(response.getMethod()))
                return response;
        return null;
    }

    public String getSponsoringPopupTitle() {
        return sponsoringPopupTitle;
    }

    public void setSponsoringPopupTitle(String sponsoringPopupTitle) {
        this.sponsoringPopupTitle = sponsoringPopupTitle;
    }

    public List<ValueLabel> getSponsoringPopupOptions() {
        return sponsoringPopupOptions;
    }

    public void setSponsoringPopupOptions(List<ValueLabel> sponsoringPopupOptions) {
        this.sponsoringPopupOptions = sponsoringPopupOptions;
    }
}
