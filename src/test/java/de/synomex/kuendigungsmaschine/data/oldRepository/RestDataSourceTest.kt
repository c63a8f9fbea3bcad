/*
 * Robolectric tests of the older REST path against the backend held in TestApp.server. The first
 * test sends two requests that must fail, and waits until their error texts reach a subscriber on
 * the default EventBus. The first text is the server's own message. The second is the no-internet
 * hint, once the API base property points at a port where nothing listens. The second test creates
 * a contract with no contract data and opens LetterActivity for it. The letter must list only the
 * template's key, and the presenter's letter must carry that contract's id.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository

import android.content.Intent
import android.widget.EditText
import android.widget.LinearLayout
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.await
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.data.di.NetworkModule
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.startedApp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class RestDataSourceTest {
    companion object {
        /**
         * Only reads TestApp.server, so whatever its getter sets up happens before the first test
         * runs.
         */
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    class Errors {
        val messages = mutableListOf<String>()
        /**
         * EventBus delivers each posted String here, so messages collects every error text in
         * arrival order.
         */
        @Subscribe fun onError(message: String) { messages += message }
    }

    @Test
    fun errorsReachTheEventBusWithTheServersMessageOrTheConnectionHint() {
        val app = startedApp()
        val errors = Errors()
        EventBus.getDefault().register(errors)
        try {
            // nanoTime makes the address new, so no account can exist for it; the success callback
            // must not run.
            RestDataSource().lostPassword("niemand${System.nanoTime()}@example.org") { throw AssertionError("no message expected") }
            TestApp.waitFor("the server's message") { "Zu dieser E-Mail-Adresse gibt es kein Konto." in errors.messages }

            // Port 0 lets the system pick a free port, and closing the socket at once leaves a
            // port where nothing listens, so a connection there is refused.
            val closedPort = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }
            System.setProperty(NetworkModule.API_BASE_PROPERTY, "http://127.0.0.1:$closedPort/api")
            try {
                RestDataSource().getProviderDetails(101, null) { throw AssertionError("no provider expected") }
                TestApp.waitFor("the connection hint") { app.getString(R.string.no_internet_message) in errors.messages }
            } finally {
                // The system property outlives this test, so the server's base URL is put back
                // even when the wait fails.
                System.setProperty(NetworkModule.API_BASE_PROPERTY, TestApp.server.baseUrl)
            }
        } finally {
            // Unregistering keeps later tests' errors out of this list.
            EventBus.getDefault().unregister(errors)
        }
    }

    /** The reminder's way to the letter: a contract that has no contract data of its own keeps the template's fields. */
    @Test
    fun contractWithoutContractDataIsCancelledWithTheTemplatesFields() {
        val app = startedApp()
        // Only addressId is set, so the contract has no contract data of its own.
        val contract = app.repository.createContract(Contract().apply { addressId = 101 }).await()
        val intent = Intent(app, LetterActivity::class.java).putExtra(Constants.INTENT_EXTRA_KEY_CONTRACT_ID, contract.id)
        val screen = Robolectric.buildActivity(LetterActivity::class.java, intent).setup()
        val activity = screen.get()
        TestApp.waitFor("the letter") { activity.supportFragmentManager.findFragmentByTag(Constants.LETTER_FRAGMENT_NAME)?.isResumed == true }
        val rows = activity.findViewById<LinearLayout>(R.id.abo_letter_contract_data_layout)
        val keys = (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<EditText>(R.id.key)?.text?.toString() }
        // A single row, keyed Kundennummer: the template's field only.
        assertEquals(listOf("Kundennummer"), keys)
        assertEquals(contract.id, activity.letterPresenter.letter.contractId)
        // Runs the activity through to destroy so it does not outlive the test.
        screen.pause().stop().destroy()
    }
}
