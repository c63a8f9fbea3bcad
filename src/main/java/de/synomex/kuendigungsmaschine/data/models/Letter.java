/*
 * Models a letter exchanged with the server. Sender, recipient, subject, body, date, contract
 * data, survey answers and signature fields are Jackson properties. The signature bitmap,
 * templates, address and provider exist only in memory. getTemplateForType picks a template by
 * type, and update refills subject and body from it when a provider is set, or from string
 * resources otherwise. The contentBlocks map is flattened into the JSON object as one top-level
 * property per entry, and it is gathered back from incoming properties that match no other field.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Letter {

    private int id;

    private String template;

    @JsonProperty("sender_address_text")
    private String senderAddressText;

    /**
     * Primitive ids such as this one default to 0 and are always written, since NON_NULL only
     * drops null references.
     */
    @JsonProperty("sender_address_id")
    private int senderAddressId;

    @JsonProperty("recipient_address_text")
    private String recipientAddressText;

    @JsonProperty("recipient_address_id")
    private int recipientAddressId;

    private int partner;

    private String subject;

    private String body;

    @JsonProperty("date_text")
    private String dateText;

    @JsonProperty("template_letter_id")
    private String templateLetterId;

    @JsonProperty("contract_id")
    private int contractId;

    /**
     * Holds contract data copied from the chosen template. FaxToSend sets it to an empty list when
     * there are no templates or when an address is picked by hand.
     */
    @JsonProperty("additional_information")
    private List<ContractData> additionalInformation;

    @JsonProperty("additional_information_text")
    private String additionalInformationText;

    @JsonProperty("survey_answers")
    private List<SurveyAnswer> surveyAnswers;

    @JsonProperty("signature_type")
    private String signatureType;

    @JsonProperty("signature_text")
    private String signatureText;

    @JsonProperty("signature_file_hash")
    private String signatureFileHash;

    @JsonProperty("signature_base64")
    private String signatureBase64;

    @JsonProperty("document_file_hash")
    private String documentFileHash;

    @JsonProperty("metric_id")
    private int metricId;

    @JsonIgnore
    private Bitmap signatureBitmap;

    @JsonIgnore
    private List<Template> templates;

    @JsonIgnore
    private Address address;

    @JsonIgnore
    private Provider provider;

    /**
     * On writing, its entries appear at the top level through the any-getter rather than under a
     * contentBlocks key.
     */
    private Map<String, Boolean> contentBlocks;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getSenderAddressText() {
        return senderAddressText;
    }

    public void setSenderAddressText(String senderAddressText) {
        this.senderAddressText = senderAddressText;
    }

    public int getSenderAddressId() {
        return senderAddressId;
    }

    public void setSenderAddressId(int senderAddressId) {
        this.senderAddressId = senderAddressId;
    }

    public String getRecipientAddressText() {
        return recipientAddressText;
    }

    public void setRecipientAddressText(String recipientAddressText) {
        this.recipientAddressText = recipientAddressText;
    }

    public int getRecipientAddressId() {
        return recipientAddressId;
    }

    public void setRecipientAddressId(int recipientAddressId) {
        this.recipientAddressId = recipientAddressId;
    }

    public int getPartner() {
        return partner;
    }

    public void setPartner(int partner) {
        this.partner = partner;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getDateText() {
        return dateText;
    }

    public void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public String getTemplateLetterId() {
        return templateLetterId;
    }

    public void setTemplateLetterId(String templateLetterId) {
        this.templateLetterId = templateLetterId;
    }

    public int getContractId() {
        return contractId;
    }

    public void setContractId(int contractId) {
        this.contractId = contractId;
    }

    public List<ContractData> getAdditionalInformation() {
        return additionalInformation;
    }

    public void setAdditionalInformation(List<ContractData> additionalInformation) {
        this.additionalInformation = additionalInformation;
    }

    public String getAdditionalInformationText() {
        return additionalInformationText;
    }

    public void setAdditionalInformationText(String additionalInformationText) {
        this.additionalInformationText = additionalInformationText;
    }

    public List<SurveyAnswer> getSurveyAnswers() {
        return surveyAnswers;
    }

    public void setSurveyAnswers(List<SurveyAnswer> surveyAnswers) {
        this.surveyAnswers = surveyAnswers;
    }

    public String getSignatureType() {
        return "draw";
    }

    public void setSignatureType(String signatureType) {
        this.signatureType = signatureType;
    }

    public String getSignatureText() {
        return signatureText;
    }

    public void setSignatureText(String signatureText) {
        this.signatureText = signatureText;
    }

    public String getSignatureFileHash() {
        return signatureFileHash;
    }

    public void setSignatureFileHash(String signatureFileHash) {
        this.signatureFileHash = signatureFileHash;
    }

    public String getSignatureBase64() {
        return signatureBase64;
    }

    public void setSignatureBase64(String signatureBase64) {
        this.signatureBase64 = signatureBase64;
    }

    public String getDocumentFileHash() {
        return documentFileHash;
    }

    public void setDocumentFileHash(String documentFileHash) {
        this.documentFileHash = documentFileHash;
    }

    public int getMetricId() {
        return metricId;
    }

    public void setMetricId(int metricId) {
        this.metricId = metricId;
    }

    public Bitmap getSignatureBitmap() {
        return signatureBitmap;
    }

    public void setSignatureBitmap(Bitmap signatureBitmap) {
        this.signatureBitmap = signatureBitmap;
    }

    public Provider getProvider() {
        return provider;
    }

    public List<Template> getTemplates() {
        return templates;
    }

    public void setTemplates(List<Template> templates) {
        this.templates = templates;
    }

    /**
     * Scans getTemplates() in order and returns the first template whose type matches, ignoring
     * case: cancellation for CANCELLATION, and withdrawal for every other type. It returns null
     * when none matches. The templates must be set first, because a null list is iterated
     * directly.
     */
    public Template getTemplateForType(Constants.LetterType letterType) {
        if(letterType == Constants.LetterType.CANCELLATION) {
            for(Template template : getTemplates()) {
                if(template.getType().equalsIgnoreCase("cancellation")) {
                    return template;
                }
            }
        } else {
            for(Template template : getTemplates()) {
                if (template.getType().equalsIgnoreCase("withdrawal")) {
                    return template;
                }
            }
        }
        return null;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    /**
     * Only stores the provider. Templates, subject and body are not touched, so callers such as
     * FaxToSend.setProvider set them separately.
     */
    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Only the provider decides the branch. With a provider, the templates must be set and must
     * hold a template of the requested kind, because its subject and text are read without a null
     * check. Without a provider, the cancellation or withdrawal string resources are used. Subject
     * and body are always replaced together.
     */
    public void update(boolean isCanellation, Context context) {
        if(provider != null) {
            this.subject = getTemplateForType(isCanellation ? Constants.LetterType.CANCELLATION : Constants.LetterType.WITHDRAWAL).getSubject();
            this.body = getTemplateForType(isCanellation ? Constants.LetterType.CANCELLATION : Constants.LetterType.WITHDRAWAL).getText();
        } else {
            this.subject = isCanellation ? context.getString(R.string.cancellation) : context.getString(R.string.withdrawal);
            this.body = isCanellation ? context.getString(R.string.default_cancellation_text) : context.getString(R.string.default_withdrawal_text);
        }
    }

    /**
     * Jackson passes each unknown property to the key-value any-setter below one at a time.
     */
    public void setContentBlocks(Map<String, Boolean> contentBlocks) {
        this.contentBlocks = contentBlocks;
    }

    /**
     * Creates the map on the first call, so a letter read without extra properties keeps
     * contentBlocks null. A repeated key overwrites the earlier value.
     */
    @JsonAnySetter
    private void putContentBlock(String key, Boolean value) {
        if (this.contentBlocks == null) {
            this.contentBlocks = new HashMap<>();
        }
        this.contentBlocks.put(key, value);
    }

    /**
     * Returns the field itself, not a copy. A null map adds no extra properties to the output.
     */
    @JsonAnyGetter
    public Map<String, Boolean> getContentBlocks() {
        return this.contentBlocks;
    }
}
