/*
 * Holds a fax order: a Letter plus sender, delivery, payment and voucher details, written by
 * Jackson with null fields left out and read with unknown fields skipped. The Context constructor
 * fills the letter with the default cancellation text, the current date and the stored sender
 * address. setProvider then sets recipient, templates, fax number, subject, body and delivery
 * method, either from a Provider or, when the provider is null, from string resources. setAddress
 * switches to a hand-picked address, and reset starts over with a fresh Letter. Every mutator
 * dereferences letter, so it must be set first.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.common.ExtensionFunctionsKt;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;

import java.util.ArrayList;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FaxToSend {

    /**
     * This field is package-private and has no annotation, so Jackson reaches it through getLetter
     * and setLetter as the property letter.
     */
    Letter letter;

    @JsonProperty("sender_email")
    private String senderEmail;

    @JsonProperty("delivery_method")
    private String deliveryMethod;

    @JsonProperty("payment_method")
    private String paymentMethod;

    @JsonProperty("payment_id")
    private Integer paymentId;

    private String voucher;

    private String faxnumber;

    @JsonProperty("sponsoring_time_of_contact")
    private String sponsoringTimeOfContact;

    private String nonce;

    public Letter getLetter() {
        return letter;
    }

    public void setLetter(Letter letter) {
        this.letter = letter;
    }

    public String getSenderEmail() {
        return senderEmail;
    }

    public void setSenderEmail(String senderEmail) {
        this.senderEmail = senderEmail;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Integer getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Integer paymentId) {
        this.paymentId = paymentId;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }

    public String getFaxnumber() {
        return faxnumber;
    }

    public void setFaxnumber(String faxnumber) {
        this.faxnumber = faxnumber;
    }

    public String getSponsoringTimeOfContact() {
        return sponsoringTimeOfContact;
    }

    public void setSponsoringTimeOfContact(String sponsoringTimeOfContact) {
        this.sponsoringTimeOfContact = sponsoringTimeOfContact;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * Leaves letter null, which suits Jackson deserialization. Call setLetter or reset before
     * setProvider or setAddress, because both dereference letter.
     */
    public FaxToSend() {
    }

    /**
     * The date text and sender address text are set only here. A later reset replaces the letter
     * and drops them.
     */
    public FaxToSend(Context context) {
        this.letter = new Letter();
        letter.setBody(context.getString(R.string.default_cancellation_text));
        letter.setSubject(context.getString(R.string.cancellation));
        letter.setDateText(ExtensionFunctionsKt.stringFromDate(new Date()));
        letter.setSenderAddressText(UserSettings.INSTANCE.getSenderAddressText());
    }

    /**
     * A null provider selects defaults: no templates, no fax number, delivery by fax, recipient id
     * 0, no recipient text, and subject and body from the cancellation string resources, or from
     * the withdrawal ones for any other type. With a provider, its template for letterType must
     * exist, because subject and text are read from it without a check.
     */
    public void setProvider(Provider provider, Constants.LetterType letterType) {
        this.letter.setProvider(provider);
        this.letter.setTemplates(provider != null ? provider.getTemplates() : null);
        this.faxnumber = provider != null && provider.getContacts() != null ? provider.getContacts().getFax() : null;
        this.letter.setSubject(provider != null ? provider.getTemplateForType(letterType).getSubject() : (letterType == Constants.LetterType.CANCELLATION ? ApplicationHolder.INSTANCE.getApplication().getString(R.string.cancellation) : ApplicationHolder.INSTANCE.getApplication().getString(R.string.withdrawal)));
        this.letter.setBody(provider != null ? provider.getTemplateForType(letterType).getText() : (letterType == Constants.LetterType.CANCELLATION ? ApplicationHolder.INSTANCE.getApplication().getString(R.string.default_cancellation_text) : ApplicationHolder.INSTANCE.getApplication().getString(R.string.default_withdrawal_text)));
        this.deliveryMethod = provider != null ? provider.getDeliveryMethod() : "fax";
        // Contract data comes from the templates just copied onto the letter. Without templates
        // the list is set empty rather than left null.
        if (this.letter.getTemplates() != null) this.letter.setAdditionalInformation(this.letter.getTemplateForType(letterType).getContractData());
        else this.letter.setAdditionalInformation(new ArrayList<>());
        this.letter.setRecipientAddressId(provider != null ? provider.getProviderId() : 0);
        this.letter.setRecipientAddressText(provider != null ? provider.getAddressString() : null);
    }

    /**
     * Builds a new Letter and then applies the defaults for letterType through setProvider(null,
     * ...).
     */
    public void reset(Constants.LetterType letterType) {
        this.letter = new Letter();
        setProvider(null, letterType);
    }

    /**
     * Clears the contract data and forces delivery by fax. The provider, templates, recipient id
     * and fax number keep their earlier values.
     */
    public void setAddress(Address address) {
        this.letter.setAdditionalInformation(new ArrayList<>());
        this.letter.setAddress(address);
        this.deliveryMethod = "fax";
        this.letter.setRecipientAddressText(address != null ? address.getAddressText() : null);
    }
}
