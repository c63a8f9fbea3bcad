/*
 * JSON model for partner information: info text and hotline, partner headline, content and phone,
 * and a banner commercial flag. Unknown properties are skipped when reading. Unlike most models
 * here it has no NON_NULL rule, so null strings are written as JSON null.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import de.synomex.kuendigungsmaschine.common.StringFieldIgnoreObjectDeserializer;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Coop {

    @JsonProperty("infoText")
    private String infoText;

    @JsonProperty("infoHotline")
    private String infoHotline;

    private String partnerHeadline;

    /**
     * partnerContent is read through StringFieldIgnoreObjectDeserializer instead of Jackson's
     * default string handling, while writing uses the default.
     */
    @JsonDeserialize(using = StringFieldIgnoreObjectDeserializer.class)
    private String partnerContent;

    private String partnerPhone;

    /**
     * Read from the banner_is_commercial key. As a primitive, it is false when that key is
     * missing.
     */
    @JsonProperty("banner_is_commercial")
    private boolean isCommercial;

    public boolean isCommercial() {
        return isCommercial;
    }

    public void setCommercial(boolean commercial) {
        isCommercial = commercial;
    }

    public String getInfoHotline() {
        return infoHotline;
    }

    public void setInfoHotline(String infoHotline) {
        this.infoHotline = infoHotline;
    }

    public String getInfoText() {
        return infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public String getPartnerContent() {
        return partnerContent;
    }

    public void setPartnerContent(String partnerContent) {
        this.partnerContent = partnerContent;
    }

    public String getPartnerHeadline() {
        return partnerHeadline;
    }

    public void setPartnerHeadline(String partnerHeadline) {
        this.partnerHeadline = partnerHeadline;
    }

    public String getPartnerPhone() {
        return partnerPhone;
    }

    public void setPartnerPhone(String partnerPhone) {
        this.partnerPhone = partnerPhone;
    }
}
