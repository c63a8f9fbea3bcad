/*
 * Checks the app's start under Robolectric against the local backend: what the launcher screen
 * shows and loads, the start-screen dialog from the server settings, and the takeover of an older
 * install's files. The class setup touches TestApp.server so the API base is set before the app is
 * created. Each test builds LetterActivity itself and polls the main looper through
 * TestApp.waitFor, since network answers arrive on other threads.
 */
package de.synomex.kuendigungsmaschine.app.application

import android.content.ComponentCallbacks2
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SynomexAppTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * Read afresh on each use, as Robolectric gives each test its own application instance.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SynomexApp

    @Test
    fun startShowsLetterScreenWithDrawerAndLoadsWhatTheScreensRead() {
        val a = Robolectric.buildActivity(LetterActivity::class.java).setup().get()
        // setup() drives the activity to resumed, so the provider selection fragment it adds must
        // be resumed as well.
        assertTrue(a.supportFragmentManager.findFragmentByTag(ProviderSelectionFragment.TAG)!!.isResumed)
        assertTrue(a.toolbar.isShown)
        val drawer = a.findViewById<ListView>(R.id.navigation_list)
        // Each row is built through the adapter, so rows are checked whether or not the list has
        // laid them out. Rows without navDrawerTextView are skipped by mapNotNull.
        assertEquals(listOf("Kündigen", "Meine Verträge", "Vertragscheck", "Mein Konto", "Kündigungsgarantie", "Blog", "FAQ",
            "Hilfe-Center", "Impressum", "Datenschutz", "AGB"), (0 until drawer.count).mapNotNull {
                drawer.adapter.getView(it, null, drawer).findViewById<TextView>(R.id.navDrawerTextView)?.text?.toString() })

        TestApp.waitFor("catalogue, terms hints and text snippets") {
            // An empty search string must already find providers, which needs the catalogue in the
            // database. The three loads finish in any order, so one condition waits for all of
            // them.
            DBHelper.getInstance().providersForSearchString("", 0).isNotEmpty() && app.tosList.isNotEmpty() && app.contractCheckTextSnippets != null
        }
        // The catalogue is kept in a Realm file in the app's files folder.
        assertTrue(File(app.filesDir, "synomex.realm").exists())
        // The instance id lands in the com.google.android.gms.iid preferences only after an
        // asynchronous fetch, hence the wait.
        TestApp.waitFor("instance id") { app.getSharedPreferences("com.google.android.gms.iid", 0).contains("id") }
        // The screen-view hit is checked through the GoogleAnalytics log tag, whose message
        // carries the activity's class name after "Image~".
        assertTrue(ShadowLog.getLogsForTag("GoogleAnalytics").any { it.msg.contains("Image~" + LetterActivity::class.java.name) })
    }

    @Test
    fun startScreenDialogFromTheSettingsShowsOnce() {
        val controller = Robolectric.buildActivity(LetterActivity::class.java).setup()
        val a = controller.get()
        // The dialog depends on the settings the server answers, so it appears only after a
        // network round trip, and its view must exist before its texts can be read.
        TestApp.waitFor("start screen") { (a.supportFragmentManager.findFragmentByTag("STARTSCREEN_DIALOG_TAG") as DialogFragment?)?.view != null }
        val dialog = a.supportFragmentManager.findFragmentByTag("STARTSCREEN_DIALOG_TAG") as DialogFragment
        val text = { id: Int -> dialog.requireView().findViewById<TextView>(id).text.toString() }
        assertEquals("Willkommen zurück", text(R.id.abo_information_dialog_heading))
        assertTrue(text(R.id.abo_information_dialog_information).startsWith("Prüfe deine Fristen"))
        assertEquals("Kündigung schreiben", text(R.id.abo_information_dialog_button))
        assertTrue(dialog.isCancelable)
        dialog.requireView().findViewById<TextView>(R.id.abo_information_dialog_button).performClick()
        // Idling lets the dismissal's fragment transaction run before isAdded is checked.
        shadowOf(a.mainLooper).idle()
        assertFalse(dialog.isAdded)

        // back from the background: the settings load again, the dialog stays away
        val settings = app.settings
        // Pause and stop send the activity to the background. TRIM_MEMORY_UI_HIDDEN reports the UI
        // as hidden, and the restart then reloads the settings.
        controller.pause().stop()
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        controller.restart().resume()
        // Compared by identity: only a newly loaded settings object counts, even if its content is
        // the same.
        TestApp.waitFor("settings again") { app.settings !== settings }
        assertEquals(null, a.supportFragmentManager.findFragmentByTag("STARTSCREEN_DIALOG_TAG"))
    }

    @Test
    fun restartTakesOverTheOlderVersionsLoginAndPin() {
        // Lets the start's own loads settle before the older version's files are planted and
        // onCreate runs again.
        TestApp.waitFor("the first start's loads") { app.tosList.isNotEmpty() && app.contractCheckTextSnippets != null }
        val email = Screens.email()
        // The profile text is spliced after the password inside the register JSON, so it has to
        // begin with a comma.
        Screens.account(email, "altes-passwort", ""","name":"Erika Alt","city":"Berlin"""")
        // These three files and the aboalarmsettings keys are what onCreate takes over as the
        // older version's installation id, login and PIN, as the assertions below check.
        File(app.filesDir, "installationid.txt").writeText("alte-installation")
        File(app.filesDir, "username.txt").writeText(email)
        File(app.filesDir, "password.txt").writeText("altes-passwort")
        app.getSharedPreferences("aboalarmsettings", 0).edit().putBoolean("askcode", true).putString("codestr", "4711").commit()
        try {
            app.onCreate() // the updated app starts over the older version's files
            assertEquals("alte-installation", UserSettings.installationId)
            assertEquals(email, UserSettings.getEmailAuthorization())
            assertEquals("4711", UserSettings.getLockCode())
            // After the takeover, neither plain-text login file may remain.
            assertFalse(File(app.filesDir, "password.txt").exists() || File(app.filesDir, "username.txt").exists())

            Robolectric.buildActivity(LetterActivity::class.java).setup()
            // A new activity triggers the profile load for the taken-over login. The name was set
            // only at registration on the backend, so seeing it proves the profile came from the
            // server.
            TestApp.waitFor("the profile from GET me") { UserSettings.name == "Erika Alt" }
        } finally {
            // Logging out and clearing the PIN restore the state the other tests expect, even when
            // an assertion above fails.
            UserSettings.logout()
            UserSettings.setLockCode("")
        }
    }
}
