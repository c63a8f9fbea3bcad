/*
 * Walks the contract wizard end to end under Robolectric against the test backend. Every path
 * starts at the contract list, taps the header's add button and picks a choice in the overlay. The
 * started wizard is then opened by hand, because Robolectric only records starts. Tests fill in
 * the steps, advance with the next button, wait wherever a step needs a network answer, and
 * compare what the backend stored. Contracts.reset runs around every test.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.CheckBox
import android.widget.DatePicker
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.click
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity
import de.synomex.kuendigungsmaschine.app.views.CurrencyEditText
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CreateContractActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * One function carries both annotations, so it runs on both sides of each test.
     */
    @Before @After fun reset() = Contracts.reset()

    /** Taps the row of a provider list or of the search results that shows [label]. */
    private fun tapRow(a: Activity, label: String) {
        // Screens.tapRow finds the row under the window's decor view; Contracts.click on the decor
        // view then idles the main looper so the tap's effects have run.
        Screens.tapRow(label) { a.window.decorView }
        click(a.window.decorView)
    }

    /** The list header's add button, which opens the overlay; [choice] taps one of its two choices. */
    private fun overlay(list: ContractActivity, choice: Int) {
        // The add button sits in the first row, the list header, and must be visible before it is
        // tapped.
        val add = Contracts.rows(list)[0].findViewById<View>(R.id.abo_contracts_add)
        assertTrue(add.isShown)
        click(add)
        // The choice is looked up among the list activity's own views, where the overlay appears.
        click(list.findViewById(choice))
    }

    /**
     * The wizard's starting intent, kept so the wizard's result can be handed back to the list
     * under the same intent.
     */
    private lateinit var started: Intent

    /** From the contracts (started from the app's start) through the overlay into the wizard. */
    private fun wizard(): Pair<ContractActivity, CreateContractActivity> {
        val list = Contracts.contractScreen()
        // the catalogue the app start loads, as a user would find it some seconds later
        TestApp.waitForCatalogue()
        overlay(list, R.id.abo_contract_check_or_add_add)
        // The wizard is started for a result; its intent is recorded for receiveResult and opened
        // directly.
        started = shadowOf(list).nextStartedActivityForResult.intent
        return list to Screens.open(started)
    }

    /**
     * The same button moves to the next step and, on the last step, saves.
     */
    private fun next(a: Activity) = click(a.findViewById(R.id.abo_create_contract_next))

    @Test fun loggedInByBrowsingTheCategoriesTheContractJoinsTheList() {
        val email = Screens.email()
        // An account with one contract at address 102 is made directly on the backend before the
        // app logs in.
        Contracts.contract(Contracts.account(email), """{"address_id":102}""")
        Contracts.login(email)
        val (list, a) = wizard()
        // Category, then subcategory, then the provider row.
        tapRow(a, "Unterhaltung"); tapRow(a, "Streaming"); tapRow(a, "Netflix")
        val amount = a.findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount)
        "9,99".forEach { amount.text!!.insert(amount.selectionStart, it.toString()) }
        next(a)
        // the contract data rows of the provider's template, and notes
        TestApp.waitFor("the contract data") { a.findViewById<View>(R.id.value) != null }
        a.findViewById<EditText>(R.id.value).setText("4711")
        a.findViewById<EditText>(R.id.notes_edit_text).setText("Familienabo")
        next(a)
        // After the data step the button reads as save, so the reminder step is the last one.
        assertEquals(a.getString(R.string.abo_create_contract_save), a.findViewById<TextView>(R.id.abo_create_contract_next).text.toString())
        // the reminder calculated: started a year ago, 6 months minimum duration, 4 weeks notice
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }
        // The start date is set in the date picker fragment found by its tag, then confirmed.
        click(a.findViewById(R.id.abo_create_contract_reminder_start_date))
        val date = Contracts.dialog(a, "DatePickerDialog")!!.dialog!!
        date.findViewById<DatePicker>(R.id.abo_date_picker_date_picker).updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH))
        click(date.findViewById(R.id.abo_date_picker_confirm))
        // Sets the number, then picks the unit by its index among the unit picker's displayed
        // labels.
        fun duration(view: Int, amount: Int, unit: String) {
            click(a.findViewById(view))
            val d = Contracts.dialog(a, "DurationPickerDialog")!!.dialog!!
            d.findViewById<NumberPicker>(R.id.abo_duration_picker_amount_picker).value = amount
            d.findViewById<NumberPicker>(R.id.abo_duration_picker_unit_picker).run { value = displayedValues.indexOf(unit) }
            click(d.findViewById(R.id.abo_duration_picker_confirm))
        }
        duration(R.id.abo_create_contract_reminder_duration, 6, "Monate")
        duration(R.id.abo_create_contract_reminder_cancellation_period, 4, "Wochen")
        val shown = listOf(R.id.abo_create_contract_reminder_start_date, R.id.abo_create_contract_reminder_duration, R.id.abo_create_contract_reminder_cancellation_period)
                .map { a.findViewById<TextView>(it).text.toString() }
        // For example, a start one year before today shows as dd.MM.yyyy next to "6 Monate" and "4
        // Wochen".
        assertEquals(listOf(SimpleDateFormat("dd.MM.yyyy").format(start.time), "6 Monate", "4 Wochen"), shown)
        next(a)
        // A successful save finishes the wizard, and that happens only after the backend has
        // answered.
        TestApp.waitFor("saved") { a.isFinishing }
        val stored = TestApp.server.contractsOf(email).single { it.path("name").asText() == "Netflix" }
        // The picked provider is stored as address 101, and the typed "9,99" is stored as the
        // amount 9.99.
        assertEquals(101, stored.path("address_id").asInt())
        assertEquals(9.99, stored.path("fee").path("amount").asDouble(), 0.001)
        assertEquals("Familienabo", stored.path("notes").asText())
        assertTrue(stored.path("contract_data").any { it.path("value").asText() == "4711" })
        // start_at is parsed as CET wall time and reformatted, and it must give the date shown in
        // the form.
        val startAt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").apply { timeZone = TimeZone.getTimeZone("CET") }.parse(stored.path("start_at").asText())
        assertEquals(shown[0], SimpleDateFormat("dd.MM.yyyy").format(startAt))
        // The backend stores the units in English: "6 months" and "4 weeks".
        assertEquals("6 months" to "4 weeks", stored.path("period_duration").asText() to stored.path("term_of_notice").asText())

        // Hands the wizard's result code back to the list for the recorded intent; the list must
        // then show the new contract beside the existing one.
        shadowOf(list).receiveResult(started, shadowOf(a).resultCode, null)
        TestApp.waitFor("the new contract in the list") { Contracts.providers(list).sorted() == listOf("Netflix", "Telekom Mobilfunk") }
    }

    @Test fun loggedOutFoundByAliasThenRegisteredTheContractIsTheNewUsers() {
        // No account and no login: the wizard is entered while logged out.
        val (_, a) = wizard()
        val menu = a.findViewById<Toolbar>(R.id.toolbar).menu
        (menu.findItem(R.id.abo_provider_selection_search_action).actionView as SearchView).setQuery("T-Mobile", true)
        tapRow(a, "Telekom Mobilfunk")
        next(a)
        TestApp.waitFor("the contract data") { a.findViewById<View>(R.id.value) != null }
        // The data step and the reminder step are passed without any input.
        next(a); next(a)
        // the preview's reminder date, then the registration of a new address
        TestApp.waitFor("the login step") { a.findViewById<View>(R.id.abo_embedded_login_register_mail)?.isShown == true }
        val email = Screens.email()
        a.findViewById<EditText>(R.id.abo_embedded_login_register_mail).setText(email)
        // Entering an address that is not yet registered makes the password repeat appear, that
        // is, the registration form.
        TestApp.waitFor("the registration form") { a.findViewById<View>(R.id.abo_embedded_login_register_repeat_password).isShown }
        a.findViewById<EditText>(R.id.abo_embedded_login_register_password).setText(Contracts.PASSWORD)
        a.findViewById<EditText>(R.id.abo_embedded_login_register_repeat_password).setText(Contracts.PASSWORD)
        // All three consent boxes are checked before registering, which also saves the contract.
        listOf(R.id.abo_embedded_login_register_terms, R.id.abo_embedded_login_register_save_my_data, R.id.abo_embedded_login_register_personenbezogene_daten)
                .forEach { a.findViewById<CheckBox>(it).isChecked = true }
        click(a.findViewById(R.id.abo_embedded_login_register_next))
        TestApp.waitFor("saved and logged in") { a.isFinishing }
        // Success means RESULT_OK, a login stored for the new address, and exactly this one
        // contract on the backend.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals(email, UserSettings.getEmailAuthorization())
        assertEquals(listOf("Telekom Mobilfunk"), TestApp.server.contractsOf(email).map { it.path("name").asText() })
    }

    @Test fun ownProviderNeedsItsNameAndASaveOfflineFailsUntilOnline() {
        val email = Screens.email()
        Contracts.contract(Contracts.account(email), """{"address_id":102}""")
        Contracts.login(email)
        // the overlay's other choice: the contract check
        val list = Contracts.contractScreen()
        overlay(list, R.id.abo_contract_check_or_add_check)
        // The check choice starts the contract check screen instead of the wizard.
        assertEquals(ContractCheckActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)

        // wizard() opens the list again and this time takes the add choice.
        val (_, a) = wizard()
        // The toolbar menu fills in later, so the test waits for the add-provider item before
        // invoking it.
        TestApp.waitFor("the menu") { a.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.abo_provider_selection_add_action) != null }
        a.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.abo_provider_selection_add_action, 0)
        click(a.window.decorView)
        // The first tap, with the name still empty, must show the missing-name message.
        click(a.findViewById(R.id.abo_create_provider_button))
        assertEquals(a.getString(R.string.create_address_provider_name_not_provided), Screens.dialog(a))
        a.findViewById<EditText>(R.id.abo_create_provider_name).setText("Mein Fitnessclub")
        click(a.findViewById(R.id.abo_create_provider_button))
        TestApp.waitFor("the costs step") { a.findViewById<View>(R.id.abo_create_contract_costs_amount)?.isShown == true }
        next(a)
        TestApp.waitFor("the contract data") { a.findViewById<View>(R.id.value) != null }
        next(a)

        // Offline, the save must fail with the no-internet toast and keep the wizard open.
        Screens.offline()
        next(a)
        TestApp.waitFor("the error") { Contracts.toast() == a.getString(R.string.no_internet) }
        assertFalse(a.isFinishing)
        // Robolectric's ConnectivityManager is given a connected Wi-Fi network again, so the next
        // save can go through.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        next(a)
        TestApp.waitFor("saved") { a.isFinishing }
        // The new contract is the one whose address is not 102, and its address must carry the
        // typed provider name.
        assertEquals("Mein Fitnessclub", TestApp.server.contractsOf(email).single { it.path("address_id").asInt() != 102 }.path("address").path("name").asText())
    }
}
