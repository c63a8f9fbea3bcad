// Stand-in for Google Play services instance id (com.google.android.gms.iid.InstanceID): one id per
// app, kept in its preferences, and tokens made from it without a server.
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

public class InstanceID {
    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    public synchronized String getId() {
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).commit();
        }
        return id;
    }

    /**
     * Made at once without network or IOException, unlike the library, which blocks on a server
     * call.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) {
        return getId() + ":" + authorizedEntity + ":" + scope;
    }
}
