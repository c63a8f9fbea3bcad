/*
 * Wraps a token string and checks its time window. JWTUtils decodes the body claims, and the token
 * counts as valid only while the current time lies strictly between nbf and exp.
 */
package de.synomex.kuendigungsmaschine.data.models;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JWT {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns false for an empty token, for a missing nbf or exp claim, or on any parse failure.
     * Times are in whole seconds: with nbf 100 and exp 200, a current time of 150 gives true,
     * while 100 or 200 gives false.
     */
    public static boolean isValid(String token) {
        long timestamp = 0;
        if (TextUtils.isEmpty(token)) {
            return false;
        }

        try {
            HashMap<String, String> headerMap = new JWTUtils(token).jsonToMap();
            if (headerMap.containsKey("nbf") && headerMap.containsKey("exp")) {
                timestamp = new Date().getTime() / 1000;
                return Long.parseLong(headerMap.get("nbf")) < timestamp && timestamp < Long.parseLong(headerMap.get("exp"));
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public boolean isValid() {
        return isValid(getToken());
    }
}
