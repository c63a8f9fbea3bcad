/*
 * JSON login model that sends a Facebook token under facebook_token together with a newsletter
 * flag. A null token is omitted, and unknown properties are skipped.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FacebookLogin {
    @JsonProperty("facebook_token")
    private String facebookToken;
    /**
     * Primitive, so it is always written and defaults to false.
     */
    private boolean newsletter;

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public boolean isNewsletter() {
        return newsletter;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }
}
