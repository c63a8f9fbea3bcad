/*
 * Writes a login and a parsed user into UserSettings, checks the logged-in state and the sender
 * address built from the user, then logs out and checks that the stored login and address are
 * cleared.
 */
package de.synomex.kuendigungsmaschine.data.localStorage

import com.fasterxml.jackson.databind.ObjectMapper
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.startedApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserSettingsTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    @Test
    fun loginIsStoredAndClearedOnLogout() {
        // the app's own token requests at start are over
        startedApp()
        // The application is set on ApplicationHolder before any setting is written.
        ApplicationHolder.INSTANCE.application = RuntimeEnvironment.getApplication()
        UserSettings.setEmailAuthorization("erika@example.org")
        UserSettings.password = "geheim"
        UserSettings.jwt = "token"
        // the user as GET me answers it
        UserSettings.parseUser(ObjectMapper().readValue(
            "{\"name\":\"Erika Muster\",\"street\":\"Weg 1\",\"zip\":\"10115\",\"city\":\"Berlin\"}", User::class.java))
        // Email, password and JWT together make isLoggedIn true.
        assertTrue(UserSettings.isLoggedIn())
        // The address joins name, street and "zip city" with newlines.
        assertEquals("Erika Muster\nWeg 1\n10115 Berlin", UserSettings.senderAddressText)

        UserSettings.logout()

        // After logout, password and JWT are null, while the email and the address read as empty
        // strings instead of null.
        assertNull(UserSettings.password)
        assertNull(UserSettings.jwt)
        assertEquals("", UserSettings.getEmailAuthorization())
        assertEquals("", UserSettings.senderAddressText)
    }
}
