/*
 * Checks the PIN screen shown when the app returns from the background. lockScreen stores PIN
 * 1234, signals that the UI was hidden and moves time on 11 seconds. It then builds the letter
 * screen and opens the LockCodeActivity the letter screen started for a result. One test refuses a
 * wrong PIN and accepts the right one; the other unlocks through a biometric prompt after one
 * failed attempt. After each test the PIN is cleared and the background flag reset.
 */
package de.synomex.kuendigungsmaschine.app.features.lockcode

import android.content.ComponentCallbacks2
import android.hardware.biometrics.BiometricManager
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import org.junit.After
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

@RunWith(RobolectricTestRunner::class)
class LockCodeActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    @After fun noPin() {
        // An empty lock code clears the PIN so later tests start the letter screen without a lock.
        UserSettings.setLockCode("")
        UserSettings.goesToBackground(false)
    }

    /** The PIN screen the letter screen starts when the app comes back after 11 s. */
    private fun lockScreen(): LockCodeActivity {
        UserSettings.setLockCode("1234")
        // TRIM_MEMORY_UI_HIDDEN is what the app receives when all its UI is hidden, so the app
        // counts as gone to the background.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        // Eleven seconds away, matching the delay the KDoc names for the lock to appear.
        Screens.awayFor(11)
        val letter = Robolectric.buildActivity(LetterActivity::class.java).setup().get()
        // The lock screen is built from the intent the letter screen started for a result.
        return Robolectric.buildActivity(LockCodeActivity::class.java, shadowOf(letter).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun rightPinUnlocksWrongPinIsRefused() {
        val lock = lockScreen()
        val pin = lock.findViewById<EditText>(R.id.lock_code_edit_text)
        val button = lock.findViewById<Button>(R.id.lock_code_button)
        assertEquals(lock.getString(R.string.prompt_lock_code), lock.findViewById<TextView>(R.id.intro_text_view).text.toString())

        // A wrong four-digit PIN keeps the button disabled, Enter does not close the screen, and
        // the app still counts as coming from the background.
        pin.setText("9999")
        assertFalse(button.isEnabled)
        pin.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertFalse(lock.isFinishing)
        assertTrue(UserSettings.comesFromBackground())

        // The right PIN enables the button; its click finishes the screen and clears the
        // background flag.
        pin.setText("1234")
        assertTrue(button.isEnabled)
        button.performClick()
        assertTrue(lock.isFinishing)
        assertFalse(UserSettings.comesFromBackground())
    }

    @Test
    fun biometricPromptUnlocks() {
        // Set before lockScreen() builds the activity, so the lock screen sees biometrics as
        // available.
        Shadow.extract<ShadowBiometricManager>(RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val lock = lockScreen()
        // One failed attempt leaves the screen open. After a successful one, the main looper is
        // idled so posted callbacks run, and the screen finishes with the background flag cleared.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        assertFalse(lock.isFinishing)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(lock.mainLooper).idle()
        assertTrue(lock.isFinishing)
        assertFalse(UserSettings.comesFromBackground())
    }
}
