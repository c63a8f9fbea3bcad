/*
 * Adds HTTP headers to an OkHttp request builder. fillBaseHeader adds device and platform data,
 * and fillPersonalHeader adds the stored JWT as X-Token. The request interceptor in
 * RestAdapterHelper calls fillBaseHeader on every request and fillPersonalHeader on all but the
 * installation request. Both use Request.Builder.header, which replaces an earlier value of the
 * same name, so the retry path can fill one builder twice and still send each header once.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.helper;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder;
import de.synomex.kuendigungsmaschine.data.di.NetworkModule;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;

import okhttp3.Credentials;
import okhttp3.Request;

public class HeaderFiller {

    public static void fillBaseHeader(Request.Builder builder) {
        if (builder != null) {
           try {
               builder.header("X-Synomex-OS-Version", "" + Build.VERSION.SDK_INT);
               builder.header("X-Synomex-Device", Build.MODEL);
           } catch (Exception e) {

           }
            builder.header("X-Synomex-Platform", "Android App");
            builder.header("X-Synomex-Platform-Version", getVersionName());

            // A base URL containing "stage" also gets a Basic Authorization header, and any other
            // base URL gets none.
            if (NetworkModule.getApiBase().contains("stage"))
                builder.header("Authorization", Credentials.basic("a", "a"));
        }
    }

    public static void fillPersonalHeader(Request.Builder builder) {
        String jwt = UserSettings.INSTANCE.getJwt();
        if (TextUtils.isEmpty(jwt))
            return;
        if (builder != null)
            builder.header("X-Token", jwt);
    }

    private static String getVersionName() {
        try {
            // Sends the installed package's versionCode as text. If the package name is not found,
            // the header value is an empty string.
            return String.valueOf(ApplicationHolder.INSTANCE.getApplication().getPackageManager().getPackageInfo(ApplicationHolder.INSTANCE.getApplication().getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
