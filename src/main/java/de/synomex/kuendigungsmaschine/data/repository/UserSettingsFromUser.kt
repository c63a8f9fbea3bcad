/*
 * Login-stream step that copies the user's name and address into local settings under set
 * conditions, then passes the user on unchanged.
 */
package de.synomex.kuendigungsmaschine.data.repository

import android.text.TextUtils

import com.facebook.AccessToken

import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.User

import io.reactivex.functions.Function

internal object UserSettingsFromUser : Function<User, User> {
    @Throws(Exception::class)
    override fun apply(user: User): User {
        // The copy runs only if stored email and password credentials or a current Facebook token
        // exist, and the user also has at least one of name, street or city.
        if ((!TextUtils.isEmpty(UserSettings.getEmailAuthorization()) && !TextUtils.isEmpty(UserSettings.password)
                        || AccessToken.getCurrentAccessToken() != null) && (!TextUtils.isEmpty(user.name) || !TextUtils.isEmpty(user.street) || !TextUtils.isEmpty(user.city))) {
            UserSettings.name = user.name
            UserSettings.street = user.street
            // Zip and city are joined with a space and trimmed, so zip "12345" with no city gives
            // "12345" and no zip with city "Berlin" gives "Berlin".
            val city = (if (TextUtils.isEmpty(user.zip)) "" else user.zip) + " " + if (TextUtils.isEmpty(user.city)) "" else user.city
            UserSettings.city = city.trim { it <= ' ' }
        }
        return user
    }
}
