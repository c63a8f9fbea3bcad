/*
 * Follows a cancellation letter's delivery status from the contract details into OverviewActivity,
 * both online and offline. The test seeds an account, a contract and a fax through Contracts, logs
 * in, opens the contract card and taps the details action. It then opens the intent that action
 * started as OverviewActivity. A pull-to-refresh moves the status from sending to delivered and
 * reveals the receipt button, whose PDF lands in the external cache dir. After Screens.offline the
 * kept receipt still opens, the letter PDF does not, and a screen reopened from the same intent
 * shows the stored status with a toast.
 */
package de.synomex.kuendigungsmaschine.app.features.overview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.card
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.click
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.row
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.toast
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverviewActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * Runs before and after every test, so the receipt file and other state left by one test do
     * not reach the next.
     */
    @Before @After fun reset() { Contracts.reset(); TestApp.forgetFileProviderFolders() }

    @Test fun deliveryStatusFromTheDetailsWithItsReceiptOnlineAndOffline() {
        val email = Screens.email()
        val token = Contracts.account(email)
        // address_id 101 links the contract to the recipient address that the fax below also uses.
        val id = Contracts.contract(token, """{"address_id":101}""")
        // the cancellation sent by fax on the web site, free with a voucher
        Contracts.call("POST", "faxes", """{"sender_email":"$email","delivery_method":"fax","voucher":"GRATIS","letter":{"recipient_address_id":101,
            "recipient_address_text":"Netflix","contract_id":$id,"body":"Hiermit kündige ich"}}""", token)
        Contracts.login(email)
        val list = Contracts.contractScreen()
        click(card(list, "Netflix").findViewById(R.id.card))
        // A lambda, so every poll looks the list up again instead of holding a reference taken
        // before the details loaded.
        val actions = { list.findViewById<RecyclerView>(R.id.abo_contract_detail_action_list) }
        TestApp.waitFor("the details") { Contracts.rows(actions()).isNotEmpty() }
        click(row(actions(), "Versandstatus ansehen"))
        // The intent is kept so the overview can be opened a second time from it once offline.
        val intent = shadowOf(list).nextStartedActivity
        val a = Screens.open<OverviewActivity>(intent)
        val headline = { x: OverviewActivity -> x.findViewById<TextView>(R.id.send_status_headline).text.toString() }
        TestApp.waitFor("the status") { headline(a) == "Kündigung wird versendet" }
        // Before delivery there is no receipt, so its button is gone.
        assertEquals(View.GONE, a.findViewById<View>(R.id.send_status_receipt_button).visibility)

        // Pulling the refresh layout fetches the status again, which is now expected to read
        // delivered.
        Contracts.pull(a.findViewById(R.id.send_status_refresh))
        TestApp.waitFor("sent") { headline(a) == "Kündigung zugestellt" }
        val receipt = a.findViewById<TextView>(R.id.send_status_receipt_button)
        assertEquals("Sendebericht ansehen", receipt.text.toString())
        click(receipt)
        val pdf = Contracts.started(a)
        assertEquals("application/pdf", pdf.type)
        // single fails unless exactly one file in the external cache dir ends with receipt.pdf.
        val file = a.externalCacheDir!!.listFiles()!!.single { it.name.endsWith("receipt.pdf") }
        // ISO_8859_1 maps every byte to one char, so the %PDF check works on binary content.
        assertTrue(file.readText(Charsets.ISO_8859_1).startsWith("%PDF"))

        // offline: the kept receipt shows; the letter, never downloaded, cannot
        Screens.offline()
        click(receipt)
        // Offline, the receipt opens with the same data URI as online, so the file stored earlier
        // is reused.
        assertEquals(pdf.data, shadowOf(a).nextStartedActivity.data)
        click(a.findViewById(R.id.send_status_pdf_button))
        // The letter PDF was never downloaded, so offline nothing starts and only the no-internet
        // toast appears.
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(a.getString(R.string.no_internet), toast())
        // and the screen opened again shows the kept status
        val b = Screens.open<OverviewActivity>(intent)
        TestApp.waitFor("the kept status") { headline(b) == "Kündigung zugestellt" }
        assertEquals(a.getString(R.string.no_internet_cache_message), toast())
    }
}
