package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.content.ComponentCallbacks2
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.ListView
import com.squareup.picasso.PicassoProvider
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity
import de.synomex.kuendigungsmaschine.app.features.faq.FAQActivity
import de.synomex.kuendigungsmaschine.app.features.helpcenter.HelpCenterActivity_
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment
import de.synomex.kuendigungsmaschine.app.features.login.LoginActivity
import de.synomex.kuendigungsmaschine.app.service.ScreenOffOnService
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun noPin() = UserSettings.setLockCode("")

    private fun tap(a: LetterActivity, position: Int): Intent? {
        a.findViewById<ListView>(R.id.navigation_list).performItemClick(null, position, position.toLong())
        return shadowOf(a).nextStartedActivity
    }

    @Test
    fun drawerEntriesOpenTheirScreens() {
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val a = Robolectric.buildActivity(LetterActivity::class.java).setup().get()
        val screens = listOf(1 to ContractActivity::class.java, 2 to ContractCheckActivity::class.java, 3 to LoginActivity::class.java,
            5 to BaseWebViewActivityDI::class.java, 6 to BlogActivity::class.java, 7 to FAQActivity::class.java, 8 to HelpCenterActivity_::class.java,
            9 to BaseWebViewActivityDI::class.java, 10 to BaseWebViewActivityDI::class.java, 11 to BaseWebViewActivityDI::class.java)
        val pages = ArrayList<String?>()
        TestApp.waitFor("text snippets") { (app as de.synomex.kuendigungsmaschine.app.application.SynomexApp).contractCheckTextSnippets != null }
        for ((position, screen) in screens) {
            val intent = tap(a, position)!!
            assertEquals(screen.name, intent.component!!.className)
            intent.getStringExtra("url")?.let { pages += it + ":" + intent.getStringExtra("title") }
            val opened = Robolectric.buildActivity(screen, intent).setup().get()
            assertFalse(opened.isFinishing)
        }
        assertEquals(listOf("cancellation-warranty:Kündigungsgarantie", "imprint:Impressum", "privacy-policy:Datenschutz", "tos:AGB"), pages)
        assertTrue(tap(a, 2)!!.getBooleanExtra(ContractCheckActivity.ARG_WELCOME_SCREENS, false))
        assertFalse(a.isFinishing) // the root letter screen stays below

        UserSettings.password = "geheim"
        assertEquals(MyAccountActivity::class.java.name, tap(a, 3)!!.component!!.className)
        UserSettings.password = null

        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertNull(tap(a, 2))
        assertNull(tap(a, 8))
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())

        assertEquals(LetterActivity::class.java.name, tap(a, 0)!!.component!!.className)
        assertTrue(a.isFinishing) // the letter screen opens anew
    }

    @Test
    fun returnFromBackgroundAsksThePinAfterTenSeconds() {
        val controller = Robolectric.buildActivity(LetterActivity::class.java).setup()
        val a = controller.get()
        assertTrue(generateSequence { shadowOf(a).nextStartedService }.any { it.component?.className == ScreenOffOnService::class.java.name })
        Robolectric.buildService(ScreenOffOnService::class.java).create()
        UserSettings.setLockCode("1234")
        try {
            // away for a moment: the app-leave event is tracked, no PIN on return
            controller.pause().stop()
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
            assertTrue(UserSettings.comesFromBackground())
            TestApp.waitFor("app-leave tracked") { TestApp.server.events.any { it.path("event").path("type").asText() == "app-leave" } }
            controller.restart().resume()
            assertNull(shadowOf(a).nextStartedActivity)
            assertFalse(UserSettings.comesFromBackground())

            // screen off, back after 11 s: the PIN screen, and the drawer waits for it
            controller.pause().stop()
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            shadowOf(a.mainLooper).idle()
            assertTrue(UserSettings.comesFromBackground())
            UserSettings.goesToBackground(true, System.currentTimeMillis() - 11_000)
            controller.restart().resume()
            val lock = shadowOf(a).nextStartedActivity
            assertEquals(LockCodeActivity::class.java.name, lock.component!!.className)
            assertEquals(LockCodeFragment.LockCodeType.QUERY, lock.getSerializableExtra("lockCodeType"))
            assertNull(tap(a, 1))
        } finally {
            UserSettings.setLockCode("")
            UserSettings.goesToBackground(false)
        }
    }

    @Test
    fun sessionEndingOnADrawerScreenShowsTheLogoutToast() {
        UserSettings.goesToBackground(false)
        UserSettings.setEmailAuthorization("ehemals${System.nanoTime()}@example.org")
        UserSettings.password = "anderswo-geaendert"
        UserSettings.jwt = null
        // the contract list asks the server; the token for the stored login is refused
        Robolectric.buildActivity(ContractActivity::class.java).setup()
        TestApp.waitFor("logout toast") { ShadowToast.showedToast("Du wurdest ausgeloggt!") }
        assertFalse(UserSettings.isLoggedIn())
    }
}
