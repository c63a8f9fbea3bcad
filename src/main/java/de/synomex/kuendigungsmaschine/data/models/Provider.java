/*
 * JSON model of a provider that can be read by both Jackson and Gson, since each renamed field
 * carries a key for both libraries. It stores contact, address, delivery and letter-template data,
 * and as a ProviderSelection it always reports itself as a provider and never as a category.
 * getAddressString prefers a prepared free-text address and otherwise builds one from the title or
 * name, street, zip and city. getTemplateForType maps the letter type to a template type string
 * and returns the first template that matches.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;

import java.util.List;

/**
 * Jackson skips unknown keys here and writes no null fields; primitive fields such as the ids and
 * booleans are still written, because they are never null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class Provider implements ProviderSelection {


    /**
     * Bound to the JSON key "id" and returned by getProviderId through ProviderSelection; kept
     * apart from providerProviderId, which reads "provider_id".
     */
    @JsonProperty("id")
    @SerializedName("id")
    private int providerId;

    /**
     * Read from "app_priority"; this class only stores it, and any ordering is done elsewhere.
     */
    @JsonProperty("app_priority")
    @SerializedName("app_priority")
    private int providerPriority;

    @JsonProperty("address_title")
    @SerializedName("address_title")
    private String addressTitle;

    /**
     * Fields without annotations use their Java name as the JSON key in both Jackson and Gson, for
     * example "alias", "name" and "street".
     */
    private String alias;

    @JsonProperty("short_name")
    @SerializedName("short_name")
    private String shortName;

    private String name;

    @JsonProperty("address_text")
    @SerializedName("address_text")
    private String addressText;

    @JsonProperty("delivery_method")
    @SerializedName("delivery_method")
    private String deliveryMethod;

    @JsonProperty("delivery_payment_text")
    @SerializedName("delivery_payment_text")
    private String deliveryPaymentText;

    @JsonProperty("delivery_legal_text")
    @SerializedName("delivery_legal_text")
    private String deliveryLegalText;

    /**
     * Primitive boolean, so a missing key leaves it false, and its getter is named
     * getCancellationWarranty rather than isCancellationWarranty.
     */
    @JsonProperty("cancellation_warranty")
    @SerializedName("cancellation_warranty")
    private boolean cancellationWarranty;

    @JsonProperty("icon_id")
    @SerializedName("icon_id")
    private String iconId;


    private String subject;


    private Contacts contacts;

    /**
     * Like cancellationWarranty, a missing "disable_download" key leaves this false.
     */
    @JsonProperty("disable_download")
    @SerializedName("disable_download")
    private boolean disableDownload;

    private Coop coop;

    private List<Template> templates;

    /**
     * Its getter and setter use the same name, so both libraries read the key "contentBlocks"
     * rather than a snake_case form.
     */
    private List<ContentBlock> contentBlocks;

    /**
     * A second identifier read from "provider_id", separate from providerId ("id"); a missing key
     * leaves it 0.
     */
    @JsonProperty("provider_id")
    @SerializedName("provider_id")
    private int providerProviderId;

    @JsonProperty("category_id")
    @SerializedName("category_id")
    private int categoryId;

    private String hotline;

    @JsonProperty("survey_url")
    @SerializedName("survey_url")
    private String surveyUrl;

    private String website;

    @JsonProperty("fax_number")
    @SerializedName("fax_number")
    private String faxNumber;

    private String email;

    private String street;

    private String zip;

    private String city;

    /**
     * These two fields have no annotations, so they are read from the camelCase keys
     * "addressAddition" and "addressName", unlike the snake_case keys above.
     */
    private String addressAddition;
    private String addressName;

    private String place;


    /**
     * A list of alternative names, separate from the single alias string above.
     */
    private List<String> aliases;


    public String getDeliveryLegalText() {
        return deliveryLegalText;
    }

    public void setDeliveryLegalText(String deliveryLegalText) {
        this.deliveryLegalText = deliveryLegalText;
    }

    public String getAddressAddition() {
        return addressAddition;
    }

    public void setAddressAddition(String addressAddition) {
        this.addressAddition = addressAddition;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public boolean getCancellationWarranty() {
        return cancellationWarranty;
    }

    public void setCancellationWarranty(boolean cancellationWarranty) {
        this.cancellationWarranty = cancellationWarranty;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFaxNumber() {
        return faxNumber;
    }

    public void setFaxNumber(String faxNumber) {
        this.faxNumber = faxNumber;
    }

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }

    public String getIconId() {
        return iconId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }


    public String getName() {
        return name;
    }


    public void setName(String name) {
        this.name = name;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
    }

    public int getProviderPriority() {
        return providerPriority;
    }

    public void setProviderPriority(int providerPriority) {
        this.providerPriority = providerPriority;
    }

    public String getAddressTitle() {
        return addressTitle;
    }

    public void setAddressTitle(String addressTitle) {
        this.addressTitle = addressTitle;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getSurveyUrl() {
        return surveyUrl;
    }

    public void setSurveyUrl(String surveyUrl) {
        this.surveyUrl = surveyUrl;
    }


    public List<String> getAliases() {
        return aliases;
    }


    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public int getProviderProviderId() {
        return providerProviderId;
    }

    public void setProviderProviderId(int providerProviderId) {
        this.providerProviderId = providerProviderId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Builds the multi-line postal address shown for this provider. Example: with no address text,
     * title "X", street "S 1", zip "12345" and city "C", the result is "X\nS 1\n12345 C".
     */
    public String getAddressString() {
        StringBuffer sb = new StringBuffer();


        // TextUtils.isEmpty treats both null and "" as empty, so a blank address text also falls
        // through to the assembled address.
        if (TextUtils.isEmpty(getAddressText())) {
            // Uses the address title when it has text and the provider name otherwise.
            sb.append(!TextUtils.isEmpty(getAddressTitle()) ? getAddressTitle() : getName());
            sb.append("\n");
            sb.append(getStreet());
            sb.append("\n");
            sb.append(getZip());
            sb.append(" ");
            sb.append(getCity());
        } else {
            // A non-empty address text is used as it stands, and the separate street, zip and city
            // fields are then ignored.
            sb.append(getAddressText());
        }
        return sb.toString();
    }

    /**
     * Satisfies ProviderSelection with the value read from "id".
     */
    @Override
    public int getProviderId() {
        return providerId;
    }

    /**
     * Fixed answers that let callers holding a ProviderSelection tell a provider apart from a
     * category.
     */
    @Override
    public boolean isProvider() {
        return true;
    }

    @Override
    public boolean isCategory() {
        return false;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    /**
     * Returns the first template whose type equals the wanted string, ignoring case, or null when
     * none matches. It iterates getTemplates() directly and calls getType() on each entry, so it
     * needs the templates list and every template's type to be set.
     */
    public Template getTemplateForType(Constants.LetterType letterType) {

        // Only CANCELLATION looks for "cancellation"; every other letter type, whatever it is,
        // looks for "withdrawal".
        if (letterType == Constants.LetterType.CANCELLATION) {
            for (Template t : getTemplates()) {
                if (t.getType().equalsIgnoreCase("cancellation")) {
                    return t;
                }
            }
        } else {
            for (Template t : getTemplates()) {
                if (t.getType().equalsIgnoreCase("withdrawal")) {
                    return t;
                }
            }

        }


        return null;

    }

    public String getDeliveryPaymentText() {
        return deliveryPaymentText;
    }

    public void setDeliveryPaymentText(String deliveryPaymentText) {
        this.deliveryPaymentText = deliveryPaymentText;
    }

    public Coop getCoop() {
        return coop;
    }

    public void setCoop(Coop coop) {
        this.coop = coop;
    }

    public Contacts getContacts() {
        return contacts;
    }

    public void setContacts(Contacts contacts) {
        this.contacts = contacts;
    }


    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getAddressText() {
        return addressText;
    }

    public boolean isDisableDownload() {
        return disableDownload;
    }

    public void setDisableDownload(boolean disableDownload) {
        this.disableDownload = disableDownload;
    }

    public List<ContentBlock> getContentBlocks() {
        return contentBlocks;
    }

    public void setContentBlocks(List<ContentBlock> contentBlocks) {
        this.contentBlocks = contentBlocks;
    }
}
