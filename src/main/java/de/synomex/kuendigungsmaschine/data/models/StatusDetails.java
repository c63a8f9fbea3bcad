/*
 * Carries six strings, a headline, an icon and four further texts, which Jackson reads from a JSON
 * object with text_-prefixed snake_case keys. The getters and setters only read or replace fields.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Unknown keys are ignored when reading, and null fields are dropped when writing. So an object
 * with only some texts set serializes to just those keys.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class StatusDetails {

    @JsonProperty("text_headline")
    private String textHeadline;
    private String icon;
    @JsonProperty("text_time")
    private String textTime;
    @JsonProperty("text_subtext")
    private String textSubtext;
    @JsonProperty("text_pdf_button")
    private String textPdfButton;
    @JsonProperty("text_receipt_button")
    private String textReceiptButton;


    public String getTextHeadline() {
        return textHeadline;
    }

    public void setTextHeadline(String textHeadline) {
        this.textHeadline = textHeadline;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTextTime() {
        return textTime;
    }

    public void setTextTime(String textTime) {
        this.textTime = textTime;
    }

    public String getTextSubtext() {
        return textSubtext;
    }

    public void setTextSubtext(String textSubtext) {
        this.textSubtext = textSubtext;
    }

    public String getTextPdfButton() {
        return textPdfButton;
    }

    public void setTextPdfButton(String textPdfButton) {
        this.textPdfButton = textPdfButton;
    }

    public String getTextReceiptButton() {
        return textReceiptButton;
    }

    public void setTextReceiptButton(String textReceiptButton) {
        this.textReceiptButton = textReceiptButton;
    }
}
