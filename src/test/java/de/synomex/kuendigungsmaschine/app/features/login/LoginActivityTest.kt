/*
 * Drives the login screen under Robolectric against the backend that TestApp.server brings up,
 * covering email login, registration, password reset, Facebook login and the lock-code PIN. Each
 * test opens the screen from drawer entry 3, then types into views and clicks them through
 * Screens. It then polls with TestApp.waitFor until a toast, a dialog or a started activity shows
 * the outcome, since the result can arrive after the click returns. Screens.reset runs before and
 * after every test, so settings written by one test do not carry into the next. Assertions check
 * the UI together with the server's users and events lists.
 */
package de.synomex.kuendigungsmaschine.app.features.login

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.facebook.AccessToken
import com.facebook.login.FacebookLoginScreen
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.Screens.click
import de.synomex.kuendigungsmaschine.app.features.Screens.dialog
import de.synomex.kuendigungsmaschine.app.features.Screens.type
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    companion object {
        /**
         * Touching TestApp.server once before any test is enough to bring the backend up; the
         * value itself is not kept.
         */
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    @Before @After fun reset() = Screens.reset()

    /**
     * Drawer entry 3 opens the login screen here; after a login the same entry leads to
     * MyAccountActivity instead, as checked at the end of the first test.
     */
    private fun loginScreen(): LoginActivity = Screens.open(Screens.drawer(3))

    /**
     * Robolectric's shadow removes the intent it returns, so each call yields only activities
     * started since the previous call, or null if there are none.
     */
    private fun nextScreen(a: Activity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test fun loginByEmailThenDrawerShowsAccount() {
        val email = Screens.email()
        Screens.account(email, "geheim1")
        val a = loginScreen()
        // The account was seeded with "geheim1", so this first attempt uses a wrong password.
        type(a, R.id.email_edit_text, email); type(a, R.id.password_edit_text, "falsch1")
        click(a, R.id.login_button)
        TestApp.waitFor("refused") { ShadowToast.getTextOfLatestToast() == a.getString(R.string.login_invalid) }
        // A refused login leaves the user logged out and starts no screen.
        assertFalse(UserSettings.isLoggedIn())
        assertNull(nextScreen(a))

        // The same screen retries with the right password, and success is judged by the start of
        // MyAccountActivity.
        type(a, R.id.password_edit_text, "geheim1")
        click(a, R.id.login_button)
        TestApp.waitFor("account opened") { nextScreen(a) == MyAccountActivity::class.java.name }
        // A successful login must leave an installation id, a JWT and the typed email in
        // UserSettings.
        assertNotNull(UserSettings.installationId)
        assertNotNull(UserSettings.jwt)
        assertEquals(email, UserSettings.emailAuthorization)
        assertEquals(MyAccountActivity::class.java.name, Screens.drawer(3)?.component?.className)
    }

    @Test fun registerAndEmailTaken() {
        val email = Screens.email()
        val a = loginScreen()
        click(a, R.id.register_button)
        type(a, R.id.email_edit_text, email)
        type(a, R.id.password_edit_text, "geheim1"); type(a, R.id.password_repeat_edit_text, "geheim1")
        a.findViewById<CheckBox>(R.id.abo_embedded_login_register_terms).isChecked = true
        a.findViewById<CheckBox>(R.id.checkbox_save_my_data).isChecked = true
        click(a, R.id.register_button)
        TestApp.waitFor("registered") { dialog(a) == a.getString(R.string.registration_complete_message) }
        // Exactly one server user must match both the email and the password.
        assertEquals(1, TestApp.server.users.count { it.email == email && it.password == "geheim1" })

        // A second registration with the same email: the repeat field is typed again before
        // submitting, and the server still holds only one user with that email.
        click(a, R.id.register_button)
        type(a, R.id.password_repeat_edit_text, "geheim1")
        click(a, R.id.register_button)
        TestApp.waitFor("taken") { ShadowToast.getTextOfLatestToast() == "Diese E-Mail-Adresse ist bereits registriert." }
        assertEquals(1, TestApp.server.users.count { it.email == email })
    }

    @Test fun forgotPassword() {
        val email = Screens.email()
        Screens.account(email, "geheim1")
        val a = loginScreen()
        type(a, R.id.email_edit_text, email)
        click(a, R.id.forgot_password_button)
        TestApp.waitFor("reset mail") { dialog(a) == "Wir haben dir eine E-Mail zum Zurücksetzen deines Passworts geschickt." }
        // The newest password_reset event in the server's log must carry the typed email.
        assertEquals(email, TestApp.server.events.last { it.path("kind").asText() == "password_reset" }.path("email").asText())
    }

    @Test fun facebookLogin() {
        // nanoTime makes the token unique per run, so the server counts match only the user this
        // test created.
        val token = "fb-${System.nanoTime()}"
        var a = loginScreen()
        facebookAnswers(a, token)
        // A first Facebook login shows the continue button and the consent checkboxes before any
        // account is made.
        TestApp.waitFor("consent asked") { a.findViewById<View>(R.id.continue_with_facebook_button).visibility == View.VISIBLE }
        a.findViewById<CheckBox>(R.id.abo_embedded_login_register_terms).isChecked = true
        a.findViewById<CheckBox>(R.id.checkbox_save_my_data).isChecked = true
        click(a, R.id.continue_with_facebook_button)
        TestApp.waitFor("account opened") { nextScreen(a) == MyAccountActivity::class.java.name }
        assertEquals(1, TestApp.server.users.count { it.facebookToken == token })

        // a known Facebook user goes straight on
        Screens.reset()
        // With the token already known to the server, the login goes straight to the account
        // screen without consent, and no second user is created.
        a = loginScreen()
        facebookAnswers(a, token)
        TestApp.waitFor("account opened") { nextScreen(a) == MyAccountActivity::class.java.name }
        assertEquals(1, TestApp.server.users.count { it.facebookToken == token })
    }

    /**
     * Clicks the Facebook button, takes the activity-for-result request it started and answers it
     * with the result built by FacebookLoginScreen.answer, as if that screen had returned the
     * token. It then checks that the SDK's current access token holds the same token.
     */
    private fun facebookAnswers(a: Activity, token: String) {
        click(a, R.id.facebook_login_button)
        val request = shadowOf(a).nextStartedActivityForResult
        shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, FacebookLoginScreen.answer(request.intent, token, "42"))
        assertEquals(token, AccessToken.getCurrentAccessToken()?.token)
    }

    @Test fun setAndDeletePin() {
        val a = loginScreen()
        click(a, R.id.lockcode_button)
        // Screens.lockCode enters a code and its confirmation; with 1234 and 9999 they differ, so
        // nothing is stored and lockCode stays an empty string.
        Screens.lockCode(a, "1234", "9999")
        assertEquals(a.getString(R.string.pin_codes_dont_match_message), dialog(a))
        assertEquals("", UserSettings.lockCode)

        click(a, R.id.lockcode_button)
        Screens.lockCode(a, "1234", "1234")
        assertEquals(a.getString(R.string.pin_code_saved_message), dialog(a))
        assertEquals("1234", UserSettings.lockCode)
        // Once a code is stored, the same button's label switches to the delete text.
        assertEquals(a.getString(R.string.delete_lock_code), a.findViewById<TextView>(R.id.lockcode_button).text.toString())

        click(a, R.id.lockcode_button)
        // Deleting needs the current code only once.
        Screens.lockCode(a, "1234")
        assertEquals(a.getString(R.string.pin_code_deleted_message), dialog(a))
        assertEquals("", UserSettings.lockCode)
    }
}
