/*
 * Covers ADrawerActivity: drawer navigation, the PIN query on return from the background, and
 * forced logout. tap clicks a position in the navigation list and returns the intent this started.
 * One test checks that a drawer hop from the contract list back to LetterActivity finishes the
 * contract screen when it is not the task root. Another walks the lifecycle, a trim-memory call, a
 * screen-off broadcast and Screens.awayFor, showing that the PIN screen appears only after the
 * screen was off and more than ten seconds passed. The third leaves stale credentials and waits
 * for the logout toast.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.content.ComponentCallbacks2
import android.content.Intent
import android.widget.ListView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.startedApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment
import de.synomex.kuendigungsmaschine.app.service.ScreenOffOnService
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ADrawerActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * A getter, so each use reads the application of the test currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After fun reset() {
        Screens.reset()
        // Clears the background flag these tests set, so the next test does not start as if
        // returning from the background.
        UserSettings.goesToBackground(false)
    }

    private fun tap(a: ADrawerActivity, position: Int): Intent? {
        // The position doubles as the item id; the clicked view is passed as null.
        a.findViewById<ListView>(R.id.navigation_list).performItemClick(null, position, position.toLong())
        // Null when the click started nothing, which the PIN test relies on.
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun drawerHopsKeepTheRootLetterScreenOnly() {
        val letter = Robolectric.buildActivity(LetterActivity::class.java).setup().get()
        // Position 1 opens the contract list, and the letter screen stays open underneath.
        val contracts = Screens.open<ContractActivity>(tap(letter, 1))
        assertFalse(letter.isFinishing)
        // With the contract screen no longer a task root, the hop back to the letter must finish
        // it.
        shadowOf(contracts).setIsTaskRoot(false)
        assertEquals(LetterActivity::class.java.name, tap(contracts, 0)!!.component!!.className)
        assertTrue(contracts.isFinishing)
    }

    @Test
    fun returnFromBackgroundAsksThePinAfterTenSeconds() {
        val controller = Robolectric.buildActivity(LetterActivity::class.java).setup()
        val a = controller.get()
        // generateSequence drains the started services until null, and any looks for
        // ScreenOffOnService among those started during setup.
        assertTrue(generateSequence { shadowOf(a).nextStartedService }.any { it.component?.className == ScreenOffOnService::class.java.name })
        // Robolectric only records a started service, so the service is built here to create it.
        Robolectric.buildService(ScreenOffOnService::class.java).create()
        // A stored code gives the return path a PIN to ask for.
        UserSettings.setLockCode("1234")

        // away for a moment: the app-leave event is tracked, no PIN on return
        controller.pause().stop()
        // TRIM_MEMORY_UI_HIDDEN is the platform's signal that the app's UI is no longer visible,
        // and after it comesFromBackground reads true.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
        assertTrue(UserSettings.comesFromBackground())
        TestApp.waitFor("app-leave tracked") { TestApp.server.events.any { it.path("event").path("type").asText() == "app-leave" } }
        controller.restart().resume()
        // After a short absence with the screen on, no activity starts and the flag is cleared on
        // resume.
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(UserSettings.comesFromBackground())

        // screen off, back after 11 s: the PIN screen, and the drawer waits for it
        controller.pause().stop()
        app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
        // Idling the main looper delivers the screen-off broadcast before the flag is checked.
        shadowOf(a.mainLooper).idle()
        assertTrue(UserSettings.comesFromBackground())
        // Screens.awayFor(11) lets 11 seconds pass, one more than the ten seconds in the test's
        // name.
        Screens.awayFor(11)
        controller.restart().resume()
        val lock = shadowOf(a).nextStartedActivity
        assertEquals(LockCodeActivity::class.java.name, lock.component!!.className)
        // QUERY is the lock-code type passed when the stored code is asked for.
        assertEquals(LockCodeFragment.LockCodeType.QUERY, lock.getSerializableExtra("lockCodeType"))
        // While the PIN screen is pending, a drawer tap starts nothing.
        assertNull(tap(a, 1))
    }

    @Test
    fun sessionEndingOnADrawerScreenShowsTheLogoutToast() {
        startedApp()
        // The background flag is cleared first, so the contract screen opens without the
        // return-from-background path.
        UserSettings.goesToBackground(false)
        UserSettings.setEmailAuthorization(Screens.email())
        // A password that differs from the server's, with no JWT, forces a new token request that
        // the server refuses.
        UserSettings.password = "anderswo-geaendert"
        UserSettings.jwt = null
        // the contract list asks the server from an io thread; the token for the stored login is refused
        Robolectric.buildActivity(ContractActivity::class.java).setup()
        TestApp.waitFor("logout toast") { ShadowToast.showedToast("Du wurdest ausgeloggt!") }
        // The refused token ends the login, and UserSettings no longer reports a logged-in user.
        assertFalse(UserSettings.isLoggedIn())
    }
}
