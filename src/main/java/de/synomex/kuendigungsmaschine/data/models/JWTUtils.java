package de.synomex.kuendigungsmaschine.data.models;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Decodes the body of a JWT into a flat string map.
 */
@SuppressWarnings("WeakerAccess")
class JWTUtils {

    // JWT parts: 0 - header, 1 - body, 2 - signature
    private static final int PART_BODY = 1;

    private static final int BASE64_MODE = Base64.NO_WRAP | Base64.URL_SAFE;

    private String mToken;

    public JWTUtils(String jwtToken) {
        mToken = jwtToken;
    }

    /**
     * Gets the JWT body
     *
     * @return String contains JWT body or null
     * @throws Exception
     */
    private String getBody() throws Exception {
        try {
            // A token without a dot throws ArrayIndexOutOfBoundsException, which getBody does not
            // catch, so it reaches the caller.
            String[] parts = mToken.split("\\.");
            return getJson(parts[PART_BODY]);
        } catch (UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * Get JSON from JWT part.
     *
     * @param strEncoded encoded part of JWT
     * @return JSON from JWT part.
     * @throws UnsupportedEncodingException
     */
    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        // NO_WRAP is combined with URL_SAFE, so a body containing '-' or '_' decodes with the
        // base64url alphabet.
        byte[] decodedBytes = Base64.decode(strEncoded, BASE64_MODE);
        return new String(decodedBytes, "UTF-8");
    }

    /**
     * Each value is stored with getString, so numeric claims are stored as text, for example exp
     * 1700000000 as "1700000000". A null body makes JSONObject throw.
     */
    public HashMap<String, String> jsonToMap() throws Exception {
        String str = getBody();
        HashMap<String, String> map = new HashMap<String, String>();
        JSONObject object = new JSONObject(str);
        Iterator<?> keys = object.keys();

        while (keys.hasNext()) {
            String key = (String) keys.next();
            String value = object.getString(key);
            map.put(key, value);

        }
        return map;
    }
}
