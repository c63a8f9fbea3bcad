/*
 * Checks the back button and server-error handling of the base activity through LetterActivity.
 * letter(root) builds the screen under Robolectric, marks it as task root or not, and taps through
 * the catalogue until the letter fragment is resumed. On a root screen, back asks whether to exit:
 * the negative button keeps the screen and a leave event reaches the server, while the positive
 * button finishes it. On a screen that is not the root, back finishes it without any dialog. A
 * deep link to an unknown page brings up the error dialog with the loading overlay hidden, and its
 * button removes the dialog.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ABaseActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * Screens.tapRow searches under the window's decor view, so rows are found in whichever
     * fragment is showing.
     */
    private fun LetterActivity.tapRow(label: String) = Screens.tapRow(label) { window.decorView }

    /** The letter to Netflix, chosen in the catalogue of a letter screen that is or is not the task's root. */
    private fun letter(root: Boolean) = TestApp.waitForCatalogue().let { Robolectric.buildActivity(LetterActivity::class.java).create().also { shadowOf(it.get()).setIsTaskRoot(root) }
        .start().resume().visible().get().apply {
            // The three taps pick a category, a subcategory and a provider; waiting for the
            // catalogue beforehand makes sure those rows exist.
            tapRow("Unterhaltung"); tapRow("Streaming"); tapRow("Netflix")
            TestApp.waitFor("letter") { supportFragmentManager.findFragmentByTag(Constants.LETTER_FRAGMENT_NAME)?.isResumed == true }
        } }

    @Test
    fun exitIsConfirmedOnTheRootLetterScreenOnly() {
        // The event count is taken first, so the later check looks only at events this test
        // caused.
        val events = TestApp.server.events.size
        val a = letter(root = true)
        a.onBackPressed()
        // The cast fails if the latest dialog is not an AlertDialog.
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(a.getString(R.string.exit_synomex_title), exit.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Idling the main looper runs the work the click posted before the state is asserted.
        shadowOf(a.mainLooper).idle()
        assertFalse(a.isFinishing || exit.isShowing)
        TestApp.waitFor("leave tracked") { TestApp.server.events.drop(events).any { it.path("event").path("type").asText() == "app-screen-letter-leave" } }
        a.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(a.mainLooper).idle()
        assertTrue(a.isFinishing)

        // The second screen is not a task root, so back must finish it directly.
        val above = letter(root = false)
        // The dialog count is taken before back, so any new dialog would show up as a difference.
        val dialogs = ShadowDialog.getShownDialogs().size
        above.onBackPressed()
        assertTrue(above.isFinishing)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun serverErrorShowsTheErrorDialogAndEndsTheOverlay() {
        // The link's path names no known page, and the server answers with the not-found text
        // checked below.
        val a = Robolectric.buildActivity(LetterActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/kuendigen/gibt-es-nicht"))).setup().get()
        // Polls until the dialog fragment exists and has created its view, since requireView below
        // would throw before that.
        TestApp.waitFor("error dialog") { (a.supportFragmentManager.findFragmentByTag("InformationDialog") as DialogFragment?)?.view != null }
        val dialog = (a.supportFragmentManager.findFragmentByTag("InformationDialog") as DialogFragment).requireView()
        assertEquals(a.getString(R.string.general_error_title), dialog.findViewById<TextView>(R.id.abo_information_dialog_heading).text.toString())
        assertEquals("Seite nicht gefunden", dialog.findViewById<TextView>(R.id.abo_information_dialog_information).text.toString())
        // While the error dialog shows, the loading overlay is not visible.
        assertFalse(a.findViewById<View>(R.id.abo_loading_fragment).isShown)
        dialog.findViewById<View>(R.id.abo_information_dialog_button).performClick()
        shadowOf(a.mainLooper).idle()
        // After the button is clicked and the looper idles, the dialog fragment has been removed.
        assertNull(a.supportFragmentManager.findFragmentByTag("InformationDialog"))
    }
}
