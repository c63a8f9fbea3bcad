/*
 * Tests the contract list under Robolectric. Each test first makes an account with contracts
 * directly on the backend, then logs in and opens the list. It then compares the cards, the sticky
 * group headers, the summary header and the backend's records. Changes made on the backend while
 * the list is open test refresh and stale data, and an offline opening tests the copy kept on the
 * device. Dialogs are found by their fragment tag, and started screens through Robolectric's
 * record of started intents.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.account
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.card
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.click
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.contract
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.dialog
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.providers
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.row
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContractActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    @Before @After fun reset() = Contracts.reset()

    /** A logged-in user with contracts at Netflix (101) and Telekom (102, 120 € a year); their ids. */
    private fun twoContracts(): Pair<String, List<Int>> {
        val email = Screens.email()
        val token = account(email)
        // The second contract costs 120 a year, which the summary header later shows as 10,00 € a
        // month.
        val ids = listOf(contract(token, """{"address_id":101}"""), contract(token, """{"address_id":102,"fee":{"amount":120,"payment_interval":"yearly"}}"""))
        Contracts.login(email)
        return token to ids
    }

    /** The sticky group header over each card, as provider to group name; each header shows an icon. */
    private fun groups(a: Activity): Map<String, String> {
        val rv = a.findViewById<RecyclerView>(R.id.contractsRecyclerView)
        // Exactly one sticky-header decoration must be attached; single throws otherwise.
        val sticky = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<StickyRecyclerHeadersDecoration>().single()
        // Rows without a provider field, such as the summary header row, are dropped by
        // mapNotNull.
        return Contracts.rows(rv).mapNotNull { row -> row.findViewById<TextView>(R.id.provider)?.let { provider ->
            val header = sticky.getHeaderView(rv, rv.getChildAdapterPosition(row))
            assertNotNull(header.findViewById<ImageView>(R.id.icon).drawable)
            provider.text.toString() to header.findViewById<TextView>(R.id.name).text.toString()
        } }.toMap()
    }

    /**
     * The summary text sits in the first row.
     */
    private fun header(a: Activity) = Contracts.rows(a)[0].findViewById<TextView>(R.id.abo_contracts_header).text.toString()

    @Test fun listFromServerThenCacheRefreshAndSearch() {
        val (token, _) = twoContracts()
        TestApp.waitForCatalogue()
        val a = Contracts.contractScreen()
        // contractScreen returns as soon as any row shows, possibly only the header, so the two
        // cards are awaited separately.
        TestApp.waitFor("two contracts") { providers(a).size == 2 }
        assertEquals(mapOf("Netflix" to "Unterhaltung", "Telekom Mobilfunk" to "Telekommunikation"), groups(a))
        // The yearly 120 counts as 120 / 12 = 10 a month and the other contract has no fee, so the
        // total is 10,00 €.
        assertEquals("2 aktive Verträge, 10,00 € im Monat", header(a))

        contract(token, """{"address_id":103,"fee":{"amount":24.9,"payment_interval":"monthly"}}""")
        // The swipe layout has the id select_dialog_listview; Contracts.pull calls its refresh
        // listener directly.
        Contracts.pull(a.findViewById(R.id.select_dialog_listview))
        TestApp.waitFor("the contract added on the web site") { providers(a).size == 3 }
        assertEquals("Sport & Freizeit", groups(a)["FitX Fitnessstudio"])
        // The new monthly 24,90 plus the existing 10,00 gives 34,90 € a month.
        assertEquals("3 aktive Verträge, 34,90 € im Monat", header(a))

        val search = a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.abo_contract_search_action).actionView as SearchView
        // The lower-case provider name is found by the upper-case query, so matching ignores case;
        // refreshing must be disabled while a search is active.
        search.setQuery("TEL", false)
        assertEquals(listOf("Telekom Mobilfunk"), providers(a))
        assertFalse(a.findViewById<SwipeRefreshLayout>(R.id.select_dialog_listview).isEnabled)
        // An empty query brings all three cards back.
        search.setQuery("", false)
        assertEquals(3, providers(a).size)

        // without a connection the copy kept on the device shows
        Screens.offline()
        // A new list screen opened offline must fill from the kept copy and say so with a toast.
        val b = Contracts.contractScreen()
        TestApp.waitFor("the kept list") { providers(b).size == 3 }
        assertEquals(b.getString(R.string.no_internet_cache_message), Contracts.toast())
    }

    @Test fun deleteAfterConfirmationUntilTheListIsEmpty() {
        val (token, ids) = twoContracts()
        val a = Contracts.contractScreen()
        TestApp.waitFor("two contracts") { providers(a).size == 2 }

        // deleted on the web site meanwhile: the app's delete fails with an error shown
        Contracts.call("DELETE", "contracts/${ids[1]}", token = token)
        click(card(a, "Telekom Mobilfunk").findViewById(R.id.abo_contract_item_delete))
        click(dialog(a, "ConfirmationDialog")!!.dialog!!.findViewById(R.id.abo_confirmation_dialog_confirm))
        // Any toast counts as the error; the loading overlay must be hidden afterwards.
        TestApp.waitFor("the error") { Contracts.toast() != null }
        assertFalse(Contracts.overlayShown(a))

        click(card(a, "Netflix").findViewById(R.id.abo_contract_item_delete))
        // Cancel in the confirmation dialog leaves the remaining contract on the backend.
        click(dialog(a, "ConfirmationDialog")!!.dialog!!.findViewById(R.id.abo_confirmation_dialog_cancel))
        assertEquals(1, TestApp.server.contractsOf(Contracts.loggedIn()).size)

        click(card(a, "Netflix").findViewById(R.id.abo_contract_item_delete))
        click(dialog(a, "ConfirmationDialog")!!.dialog!!.findViewById(R.id.abo_confirmation_dialog_confirm))
        // Deleting the last contract switches the screen to the empty view.
        TestApp.waitFor("the empty list") { a.findViewById<View>(R.id.empty_fragment).isShown }
        assertEquals(0, TestApp.server.contractsOf(Contracts.loggedIn()).size)
        assertEquals(emptyList<String>(), providers(a))
    }

    @Test fun markCancelledAndCancelByLetter() {
        twoContracts()
        val a = Contracts.contractScreen()
        TestApp.waitFor("two contracts") { providers(a).size == 2 }

        // The more button opens the options dialog, whose mark-cancelled row is tapped.
        click(card(a, "Telekom Mobilfunk").findViewById(R.id.abo_contract_item_more))
        click(row(dialog(a, "OPTIONS_DIALOG_TAG")!!.dialog!!.findViewById(R.id.options), a.getString(R.string.abo_contract_action_mark_cancelled)))
        // A contract marked as cancelled hides its card's cancel button, and the backend's
        // cancelled_at must start with today's date as yyyy-MM-dd.
        TestApp.waitFor("marked cancelled") { card(a, "Telekom Mobilfunk").findViewById<View>(R.id.abo_contract_item_cancel).visibility == View.GONE }
        val stored = TestApp.server.contractsOf(Contracts.loggedIn()).first { it.path("address_id").asInt() == 102 }
        assertTrue(stored.path("cancelled_at").asText().startsWith(java.text.SimpleDateFormat("yyyy-MM-dd").format(java.util.Date())))

        click(card(a, "Netflix").findViewById(R.id.abo_contract_item_cancel))
        // The letter screen may start only after a network answer, so Contracts.started waits for
        // the intent before the screen is opened.
        val l = Screens.open<LetterActivity>(Contracts.started(a))
        TestApp.waitFor("the letter to Netflix") { l.findViewById<TextView>(R.id.abo_letter_recipient_address_text)?.text?.contains("Netflix") == true }
    }

    @Test fun detailsAndTheirActions() {
        twoContracts()
        val a = Contracts.contractScreen()
        TestApp.waitFor("two contracts") { providers(a).size == 2 }
        // Tapping the card body shows the details and their action list within the same activity.
        click(card(a, "Netflix").findViewById(R.id.card))
        // A lambda, so every use looks up the action list again.
        val actions = { a.findViewById<RecyclerView>(R.id.abo_contract_detail_action_list) }
        TestApp.waitFor("the details") { Contracts.rows(actions()).isNotEmpty() }
        assertEquals("Netflix Vertrag", a.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // This contract was made with only an address, hence no notice period text and a dash
        // under costs.
        assertEquals("Keine Frist hinterlegt", a.findViewById<TextView>(R.id.abo_contract_detail_header).text.toString())
        assertEquals("Kosten\n–", a.findViewById<TextView>(R.id.abo_contract_detail_body_left).text.toString())

        // Taps an action row and returns the next started intent, or null when the action only
        // shows a dialog or a toast.
        fun action(label: String): Intent? {
            click(row(actions(), label))
            return shadowOf(a).nextStartedActivity
        }
        assertEquals(Uri.parse("tel:0800 7243005"), action("Anbieter anrufen")!!.also { assertEquals(Intent.ACTION_DIAL, it.action) }.data)
        assertEquals(Uri.parse("https://www.netflix.com"), action("Website öffnen")!!.also { assertEquals(Intent.ACTION_VIEW, it.action) }.data)
        val edit = action("Vertrag bearbeiten")!!
        assertEquals(EditContractActivity::class.java.name, edit.component!!.className)
        // The edit screen must open on tab 0, with the contract passed as JSON that includes
        // address 101.
        assertEquals(0, edit.getIntExtra("ARG_TAB", -1))
        assertTrue(edit.getStringExtra("ARG_JSON_CONTRACT")!!.contains("\"address_id\":101"))
        action("So erinnern wir dich")
        assertEquals("Wir erinnern dich zwei Wochen vor Ablauf der Kündigungsfrist.",
                dialog(a, "InformationDialog")!!.dialog!!.findViewById<TextView>(R.id.abo_information_dialog_information).text.toString())
        action("Vertrag teilen")
        assertEquals("Vertrag teilen", Contracts.toast())
        // The cancel action may start the letter screen only after a network answer, so the test
        // polls for an intent that carries the load-from-contract flag.
        click(row(actions(), "Jetzt kündigen"))
        TestApp.waitFor("the letter screen") { shadowOf(a).nextStartedActivity?.getBooleanExtra(LetterActivity.BUNDLE_KEY_LOAD_DATA_FROM_CONTRACT_TO_CANCEL, false) == true }

        // Back closes the details and brings back the list's title.
        a.onBackPressed()
        assertEquals(a.getString(R.string.abo_contract_title), a.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }
}
