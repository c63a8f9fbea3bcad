/*
 * Takes a letter for a contract being cancelled through the signature pad and back into the
 * letter. The test places a provider and a contract on the application as
 * ContractCancellationHandler, then opens LetterActivity with the flag to load from that contract.
 * It clicks the signature field and builds SignatureActivity from the for-result intent this
 * started. Pressing done on an empty pad keeps it open; after a six-point stroke, done finishes
 * it, and the result handed back makes the letter show a cropped bitmap in place of the signature
 * field. The companion saves the API base system property before the class runs and restores it
 * afterwards.
 */
package de.synomex.kuendigungsmaschine.app.features.signature

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.gcacace.signaturepad.views.SignaturePad
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.data.di.NetworkModule
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Provider
import org.junit.After
import org.junit.AfterClass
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
import org.robolectric.annotation.GraphicsMode

/** The pad draws only with native graphics, in a sandbox (with a stand-in) of its own; the letter is one of a contract to cancel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignatureActivityTest {
    companion object {
        /**
         * Holds the API base property as it was before this class, or null if it was unset.
         */
        private var apiBase: String? = null

        @BeforeClass @JvmStatic fun backend() {
            // Read before TestApp.server is first touched, so restore puts back the value from
            // before this class.
            apiBase = System.getProperty(NetworkModule.API_BASE_PROPERTY)
            TestApp.server
        }

        @AfterClass @JvmStatic fun restore() {
            // Puts the saved value back, or clears the property if there was none.
            apiBase?.let { System.setProperty(NetworkModule.API_BASE_PROPERTY, it) } ?: System.clearProperty(NetworkModule.API_BASE_PROPERTY)
        }
    }

    /**
     * Logs out after each test, so no login carries into the next test.
     */
    @After fun loggedOut() = UserSettings.logout()

    @Test
    fun cancelAContractByLetterAndSignIt() {
        (RuntimeEnvironment.getApplication() as ContractCancellationHandler).apply {
            // The provider id and the contract's address id are both 101, so the contract points
            // at this provider.
            provider = Provider().apply { providerId = 101 }
            contract = Contract().apply { id = 3; addressId = 101 }
        }
        val screen = Robolectric.buildActivity(LetterActivity::class.java,
            Intent().putExtra(LetterActivity.BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL, true)).setup()
        val letter = screen.get()
        TestApp.waitFor("the letter") { letter.supportFragmentManager.findFragmentByTag(Constants.LETTER_FRAGMENT_NAME)?.isResumed == true }
        // The recipient address text is loaded from the contract's provider.
        assertTrue(letter.findViewById<TextView>(R.id.abo_letter_recipient_address_text).text.startsWith("Netflix"))
        letter.findViewById<View>(R.id.abo_letter_signature).performClick()
        val request = shadowOf(letter).nextStartedActivityForResult
        // The letter is paused and stopped, as when the pad screen covers it, and it is restarted
        // once the result is delivered.
        screen.pause().stop()

        val pad = Robolectric.buildActivity(SignatureActivity::class.java, request.intent).setup().get()
        assertEquals(pad.getString(R.string.signature_title_cancellation), pad.findViewById<TextView>(R.id.toolbar_title).text.toString())
        shadowOf(pad).clickMenuItem(R.id.signature_done_action)
        // With nothing drawn, done must not finish the pad.
        assertFalse("nothing drawn yet", pad.isFinishing)
        val t = SystemClock.uptimeMillis()
        // Six points make one stroke: DOWN at index 0, UP at index 5 and MOVE in between, each 40
        // ms after the previous one. x runs from 20 to 120 and y from 20 to 50, so the stroke
        // spans about 100 by 30 pixels.
        listOf(20f to 40f, 40f to 20f, 60f to 50f, 80f to 25f, 100f to 45f, 120f to 30f).forEachIndexed { i, (x, y) ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 5 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // The arguments are down time, event time, action, x, y and meta state; every event
            // shares down time t.
            pad.findViewById<SignaturePad>(R.id.signature_pad).dispatchTouchEvent(MotionEvent.obtain(t, t + 40L * i, action, x, y, 0))
        }
        shadowOf(pad).clickMenuItem(R.id.signature_done_action)
        assertTrue(pad.isFinishing)

        // Hands the pad's result code and intent to the letter, as the system would on return.
        shadowOf(letter).receiveResult(request.intent, shadowOf(pad).resultCode, shadowOf(pad).resultIntent)
        screen.restart().resume()
        val image = letter.findViewById<ImageView>(R.id.signatureImageView)
        assertTrue(image.isShown)
        // Once signed, the image replaces the signature field.
        assertFalse(letter.findViewById<View>(R.id.abo_letter_signature).isShown)
        val signature = (image.drawable as BitmapDrawable).bitmap
        // The ranges 40 to 200 wide and 10 to 100 high surround the roughly 100 by 30 stroke, so a
        // bitmap of the full pad size would fail.
        assertTrue("cropped to the stroke: ${signature.width}x${signature.height}", signature.width in 40..200 && signature.height in 10..100)
    }
}
