/*
 * Collects the login or registration fields that travel as JSON: e-mail, password and its
 * confirmation, and the newsletter and tx flags. Callers fill it through setters. Null strings are
 * left out when it is written, so without setPasswordConfirmation no confirmation field is sent,
 * while both flags are always written and stay false unless set.
 */
package de.synomex.kuendigungsmaschine.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Login or registration data sent along with a contract or a contract check.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class UserAuthentication {
    @JsonProperty("email")
    private String email;

    @JsonProperty("password")
    private String password;

    @JsonProperty("password_confirmation")
    private String passwordConfirmation;

    @JsonProperty("newsletter")
    private boolean newsletter;

    @JsonProperty("tx")
    private boolean tx;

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

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public void setNewsletter(boolean newsletter) {
        this.newsletter = newsletter;
    }

    public void setTx(boolean tx) {
        this.tx = tx;
    }
}
