/*
 * Persists the signed-in user's profile, login data, contact emails, lock code and background
 * state as private key-value preferences, and caches web content by URL. Two preference files are
 * kept apart: userPrefs holds everything user-specific and is wiped on logout, while sharedPrefs
 * holds only the web cache and survives it. Every setter writes with commit(), so the value is on
 * disk before the call returns. Some getters also push the stored installation id or authorization
 * email to Crashlytics each time they find a non-empty value.
 */
package de.synomex.kuendigungsmaschine.data.localStorage

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.crashlytics.android.Crashlytics
import com.facebook.AccessToken

import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.repository.UserSettingsFromUser

import java.util.Date

/**
 *  All User Data
 */
object UserSettings {

    const val USER_PREFS = "USER_PREFS"
    const val SHARED_PREFS = "SHARED_PREFS"

    private const val USER_NAME = "USER_NAME"
    private const val PASSWORD = "PASSWORD"
    private const val USER_STREET = "USER_STREET"
    private const val USER_CITY = "USER_CITY"
    private const val INSTALLATION_ID = "INSTALLATION_ID"

    private const val LOCK_CODE = "LOCK_CODE"

    /**
     * Both files are opened when the object is first touched, through ApplicationHolder's
     * application, so that application must already exist at that point.
     */
    var userPrefs: SharedPreferences = ApplicationHolder.INSTANCE.application.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE)

    var sharedPrefs: SharedPreferences = ApplicationHolder.INSTANCE.application.getSharedPreferences(SHARED_PREFS, Context.MODE_PRIVATE)

    private const val WENT_TO_BACKGROUND = "WENT_TO_BACKGROUND"
    
    private const val WENT_TO_BACKGROUND_TIME = "WENT_TO_BACKGROUND_TIME"

    /**
     * Contract forward Authorization
     */
    private const val EMAIL_CONTRACTS = "EMAIL_CONTRACTS"
    
    private const val EMAIL_FAX_SENDING = "EMAIL_FAX_SENDING"
    
    private const val EMAIL_AUTHORIZATION = "EMAIL_AUTHORIZATION"

    /**
     * JSONWebToken
     */
    private const val JWT = "JWT"

    private const val NAME_HELP = "NAME_HELP"

    /**
     * The URL itself is the preference key, so each distinct URL keeps exactly one cached content
     * string, and writing again replaces it.
     */
    fun setWebContent(url: String, content: String) {
        val editor = sharedPrefs.edit()
        editor.putString(url, content)
        editor.commit()
    }

    /**
     * A URL never stored yields an empty string rather than null.
     */
    fun getWebContent(url: String): String? {
        return sharedPrefs.getString(url, "")
    }

    
    var name: String?
        get() {
            
            return userPrefs.getString(USER_NAME, null)
        }
        set(name) {
            val editor = userPrefs.edit()
            editor.putString(USER_NAME, name)
            editor.commit()
        }

    
    var password: String?
        get() {
            
            return userPrefs.getString(PASSWORD, null)
        }
        
        set(password) {

            val editor = userPrefs.edit()
            editor.putString(PASSWORD, password)
            editor.commit()
        }

    
    var street: String?
        get() {
            
            return userPrefs.getString(USER_STREET, null)
        }
        set(street) {
            val editor = userPrefs.edit()
            editor.putString(USER_STREET, street)
            editor.commit()
        }

    
    var city: String?
        get() {
            
            return userPrefs.getString(USER_CITY, null)
        }
        set(city) {
            val editor = userPrefs.edit()
            editor.putString(USER_CITY, city)
            editor.commit()
        }

    
    /**
     * Each read with a non-empty id also sets it as the Crashlytics user identifier, so a read can
     * have an effect beyond returning a value.
     */
    var installationId: String?
        get() {
            
            val id = userPrefs.getString(INSTALLATION_ID, null)
            if (!TextUtils.isEmpty(id)) {
                Crashlytics.getInstance().core.setUserIdentifier(id)
            }
            return id
        }
        set(installationId) {
            val editor = userPrefs.edit()
            editor.putString(INSTALLATION_ID, installationId)
            editor.commit()
        }

    
    var jwt: String?
        get() {
            
            return userPrefs.getString(JWT, null)
        }
        set(jwt) {
            val editor = userPrefs.edit()
            editor.putString(JWT, jwt)
            editor.commit()
        }

    
    /**
     * Joins the non-empty parts with newlines, skipping missing ones: name "A", no street, city
     * "B" gives "A\nB". A trailing newline remains when the city is missing: "A", "S", null gives
     * "A\nS\n".
     */
    val senderAddressText: String
        get() {
            var senderAddress: String? = ""
            val senderName = name

            val senderStreet = street

            val senderCity = city

            val senderAddressBuffer = StringBuffer()
            if (!TextUtils.isEmpty(senderName)) {
                senderAddressBuffer.append(senderName)
                senderAddressBuffer.append("\n")
            }
            if (!TextUtils.isEmpty(senderStreet)) {
                senderAddressBuffer.append(senderStreet)
                senderAddressBuffer.append("\n")
            }
            if (!TextUtils.isEmpty(senderCity)) {
                senderAddressBuffer.append(senderCity)
            }
            senderAddress = senderAddressBuffer.toString()
            return senderAddress
        }

    
    fun getLockCode(): String {
        
        val code = userPrefs.getString(LOCK_CODE, "")
        return code
    }

    
    /**
     * Property forms of getLockCode and getEmailAuthorization, as Kotlin callers read them.
     */
    val lockCode: String @JvmName("lockCodeProperty") get() = getLockCode()

    val emailAuthorization: String? @JvmName("emailAuthorizationProperty") get() = getEmailAuthorization()

    fun setLockCode(code: String) {

        val editor = userPrefs.edit()
        editor.putString(LOCK_CODE, code)
        editor.commit()
    }


    
    fun getEmailContracts(): String? {
        
        return getEmailAuthorization()

    }

    
    fun setEmailContracts(email: String?) {
        val editor = userPrefs.edit()
        editor.putString(EMAIL_CONTRACTS, email)
        editor.commit()
    }

    
    /**
     * The authorization email takes priority, and the separately stored fax email is used only
     * when the authorization email is empty. With the authorization email "a@x" and the fax email
     * "f@x", the result is "a@x". With no authorization email, it is "f@x", or "" if neither is
     * set.
     */
    fun getEmailFaxSending(): String? {
        
        val email = getEmailAuthorization()
        val emailSending: String?
        emailSending = if (TextUtils.isEmpty(email)) {
            userPrefs.getString(EMAIL_FAX_SENDING, "")
        } else {
            email
        }
        return emailSending
    }

    
    fun setEmailFaxSending(email: String?) {
        val editor = userPrefs.edit()
        editor.putString(EMAIL_FAX_SENDING, email)
        editor.commit()
    }


    
    /**
     * A missing key yields "", and any non-empty value is also registered as the Crashlytics user
     * email on every read.
     */
    fun getEmailAuthorization(): String? {
        val authEmail = userPrefs.getString(EMAIL_AUTHORIZATION, "")
        if (!TextUtils.isEmpty(authEmail)) {
            Crashlytics.getInstance().core.setUserEmail(authEmail)
        }
        return authEmail
    }

    
    fun setEmailAuthorization(email: String?) {

        val editor = userPrefs.edit()
        editor.putString(EMAIL_AUTHORIZATION, email)
        editor.commit()
    }

    /**
     * Either a non-empty stored password or a current Facebook access token counts as logged in,
     * so a Facebook session alone is enough.
     */
    fun isLoggedIn(): Boolean = !TextUtils.isEmpty(password) || AccessToken.getCurrentAccessToken() != null

    /**
     * Copies the address of a user the server returned, as after a login.
     */
    fun parseUser(user: User) {
        UserSettingsFromUser.apply(user)
    }

    /**
     * Clears only userPrefs, so the web cache in sharedPrefs is kept.
     */
    fun clearSharedPreferences() {
        val editor = userPrefs.edit()
        editor.clear()
        editor.commit()

    }

    var nameForHelp: String
        get() {
            
            var emailNameForHelp = userPrefs.getString(NAME_HELP, "")
            return emailNameForHelp
        }
        set(nameHelp) {
            val editor = userPrefs.edit()
            editor.putString(NAME_HELP, nameHelp)
            editor.commit()
        }

    /**
     * Going to the background stores the flag and the current epoch milliseconds. Coming back
     * stores false and removes the timestamp, and shouldShowLockCode then reads its default of 0.
     */
    fun goesToBackground(isBackground: Boolean) {
        var editor = userPrefs.edit()
        editor.putBoolean(WENT_TO_BACKGROUND, isBackground)
        editor.commit()
        if (isBackground) {
            editor = userPrefs.edit()
            editor.putLong(WENT_TO_BACKGROUND_TIME, Date().time)
            editor.commit()
        } else {
            editor = userPrefs.edit()
            editor.remove(WENT_TO_BACKGROUND_TIME)
            editor.commit()
        }

    }

    fun comesFromBackground(): Boolean {
        return userPrefs.getBoolean(WENT_TO_BACKGROUND, false)
    }

    /**
     * With no stored timestamp, the default 0 makes the difference equal to the current epoch
     * time, so the result is true. Backgrounded at 1,000,000 and checked at 1,012,000 gives 12000
     * > 10000, so true. A gap of exactly 10000 gives false.
     */
    fun shouldShowLockCode(): Boolean {
        val timeDiff = Date().time - userPrefs.getLong(WENT_TO_BACKGROUND_TIME, 0)
        // show the lock code when the app was in the background for more than 10 seconds
        return timeDiff > 10000
    }

    /**
     * Ends with a full clear of userPrefs, which also removes the lock code, installation id, help
     * name and background state.
     */
    fun logout() {
        setEmailAuthorization(null)
        setEmailContracts(null)
        setEmailFaxSending(null)

        name = null
        street = null
        city = null
        password = null
        jwt = null

        clearSharedPreferences()
    }
}
