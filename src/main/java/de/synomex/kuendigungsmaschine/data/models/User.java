/*
 * Carries an account between the app and the server as JSON: login e-mail, password and its
 * confirmation, the newsletter and tx flags, and the postal name, street, zip and city. It is
 * built empty for Jackson, from e-mail, password and newsletter choice, or from the locally stored
 * settings through fromSettings. Null strings are dropped when it is written, so a partly filled
 * user sends only what it has, while both flags are primitives and are always written.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;

/**
 * An account: its login, the consents given at registration and the postal address.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User {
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

    @JsonProperty("name")
    private String name;

    @JsonProperty("street")
    private String street;

    @JsonProperty("zip")
    private String zip;

    @JsonProperty("city")
    private String city;

    /**
     * Jackson needs this no-argument constructor to read a user from JSON.
     */
    public User() {
    }

    /**
     * Leaves the password confirmation, the address fields (null) and tx (false) unset.
     */
    public User(String email, String password, boolean newsletter) {
        this.email = email;
        this.password = password;
        this.newsletter = newsletter;
    }

    /**
     * The logged-in user as the app stores it: e-mail, name and street. The city is left out, as
     * the settings keep it joined with the zip code.
     */
    public static User fromSettings(Context context) {
        User user = new User();
        user.setEmail(UserSettings.INSTANCE.getEmailAuthorization());
        user.setName(UserSettings.INSTANCE.getName());
        // Assigned directly, as the class has no street setter.
        user.street = UserSettings.INSTANCE.getStreet();
        return user;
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

    public String getPasswordConfirmation() {
        return passwordConfirmation;
    }

    public void setPasswordConfirmation(String passwordConfirmation) {
        this.passwordConfirmation = passwordConfirmation;
    }

    public boolean isTx() {
        return tx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreet() {
        return street;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }
}
