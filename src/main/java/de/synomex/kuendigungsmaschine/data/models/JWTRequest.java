/*
 * Request body for a JWT. method says how to authenticate, and the other fields carry that
 * method's data. Null fields are left out of the JSON, so a request carries only what its method
 * needs, for example method and installation_id alone.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Asks for a JWT with method "installation_id", "email" or "facebook" and the data that method needs.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class JWTRequest {
    /**
     * Every field has a setter, so one instance can be filled step by step before it is sent.
     * Fields left unset stay null and drop out of the JSON.
     */
    @JsonProperty("method")
    private String method;

    @JsonProperty("installation_id")
    private String installationId;

    @JsonProperty("email")
    private String email;

    @JsonProperty("password")
    private String password;

    @JsonProperty("facebook_token")
    private String facebookToken;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }
}
