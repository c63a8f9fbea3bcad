/*
 * Drives the account screen under Robolectric against the test backend. Before each test a backend
 * account is made and the same e-mail and password are written to UserSettings, so the screen
 * opens logged in. Each test opens the screen from the drawer, acts through the shared Screens
 * helpers, and checks three places: the dialog or toast text, the backend's user records, and
 * UserSettings. Screens.reset runs both before and after each test, so no test inherits a login
 * from another.
 */
package de.synomex.kuendigungsmaschine.app.features.account

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.Screens.click
import de.synomex.kuendigungsmaschine.app.features.Screens.dialog
import de.synomex.kuendigungsmaschine.app.features.Screens.type
import de.synomex.kuendigungsmaschine.app.features.login.LoginActivity
import de.synomex.kuendigungsmaschine.data.di.DatabaseModule
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.Contract
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MyAccountActivityTest {
    companion object {
        /**
         * Reads TestApp.server only for its side effect, so it is in place before the first test
         * of the class; the value itself is discarded.
         */
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * JUnit makes a new instance for every test, so Screens.email() is called again and each test
     * works on its own account.
     */
    private val email = Screens.email()

    /**
     * The backend account and the stored login share one password, so the screen's check of the
     * stored login matches.
     */
    @Before fun loggedIn() {
        Screens.reset()
        Screens.account(email, "geheim1")
        UserSettings.setEmailAuthorization(email)
        UserSettings.password = "geheim1"
    }

    @After fun reset() = Screens.reset()

    /** The drawer's account item, once the stored login is checked and the account shown. */
    private fun account(): MyAccountActivity {
        // The wait ends only when the e-mail field shows this test's address, that is, after the
        // account data has arrived.
        val a = Screens.open<MyAccountActivity>(Screens.drawer(3))
        TestApp.waitFor("account shown") { a.findViewById<EditText>(R.id.my_account_email_edittext)?.text?.toString() == email }
        return a
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each started screen is
     * seen once; null means nothing was started.
     */
    private fun nextScreen(a: MyAccountActivity) = shadowOf(a).nextStartedActivity?.component?.className

    @Test fun changePassword() {
        val a = account()
        // The repeat differs in its last digit, so the first save must stop at the mismatch
        // message.
        type(a, R.id.my_account_password_edittext, "neues99"); type(a, R.id.my_account_password_repeat_edittext, "neues98")
        click(a, R.id.save_data_button)
        assertEquals(a.getString(R.string.passwords_dont_match_message), dialog(a))

        type(a, R.id.my_account_password_repeat_edittext, "neues99")
        click(a, R.id.save_data_button)
        // Saving goes over the network, so the test polls for the success dialog instead of
        // asserting at once.
        TestApp.waitFor("saved") { dialog(a) == "Deine Daten wurden gespeichert." }
        // The new password must be in both the backend's record and the locally stored login.
        assertEquals("neues99", TestApp.server.users.single { it.email == email }.password)
        assertEquals("neues99", UserSettings.password)

        // the next login takes the new password
        val again = account()
        // A second account screen that starts no other activity shows that the stored new password
        // was accepted.
        assertNull(nextScreen(again))
        assertEquals(email, UserSettings.emailAuthorization)
    }

    @Test fun logout() {
        // A database built through the same module the app uses, so logout's clearing of local
        // data can be observed.
        val dao = DatabaseModule().provideRoomDatabase(RuntimeEnvironment.getApplication()).synomexDao()
        // The insert runs on a separate thread, and join blocks until it ends, so the contract
        // exists before the screen opens.
        thread { dao.insertContract(Contract().apply { id = 7 }) }.join()
        val a = account()
        shadowOf(a).clickMenuItem(R.id.action_account_logout)
        assertEquals("Du wurdest ausgeloggt!", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, nextScreen(a))
        assertFalse(UserSettings.isLoggedIn())
        assertNull(UserSettings.installationId)
        // The clearing may finish after the switch to login, so the DAO is polled on the io
        // scheduler until it returns no contract.
        TestApp.waitFor("contracts cleared") { dao.getAllContracts().subscribeOn(Schedulers.io()).blockingGet().isEmpty() }
    }

    @Test fun deleteAccount() {
        val a = account()
        // Deleting asks first; the positive button of the latest dialog confirms.
        shadowOf(a).clickMenuItem(R.id.action_delete_account)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the success message, no backend user may have this address, and the app must be
        // back at login, logged out.
        TestApp.waitFor("deleted") { dialog(a) == "Dein Konto wurde gelöscht." }
        assertEquals(0, TestApp.server.users.count { it.email == email })
        assertEquals(LoginActivity::class.java.name, nextScreen(a))
        assertFalse(UserSettings.isLoggedIn())
    }

    @Test fun setAndDeletePin() {
        val a = account()
        // Three rounds through the same button: set 2468 with a matching repeat, enter a wrong
        // code that must leave the PIN as it is, then enter the right code, which deletes it and
        // leaves an empty string stored.
        click(a, R.id.my_account_lock_code_button)
        Screens.lockCode(a, "2468", "2468")
        assertEquals(a.getString(R.string.pin_code_saved_message), dialog(a))
        assertEquals("2468", UserSettings.lockCode)

        click(a, R.id.my_account_lock_code_button)
        Screens.lockCode(a, "1111")
        assertEquals(a.getString(R.string.pin_code_wrong_message), dialog(a))
        assertEquals("2468", UserSettings.lockCode)

        click(a, R.id.my_account_lock_code_button)
        Screens.lockCode(a, "2468")
        assertEquals(a.getString(R.string.pin_code_deleted_message), dialog(a))
        assertEquals("", UserSettings.lockCode)
    }
}
