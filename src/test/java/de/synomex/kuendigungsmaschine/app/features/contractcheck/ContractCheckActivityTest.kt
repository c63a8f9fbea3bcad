/*
 * Drives the contract check end to end under Robolectric against the backend held by
 * TestApp.server. The helpers build on one another. fromDrawer opens the check from the launcher
 * drawer, and wizard steps past the welcome pages until the bank wizard web view has a session.
 * From there, detected finishes the wizard and gives consent, while bankForm and sendCredentials
 * take the credential-form path that logs in or registers through the embedded form. Lists are
 * polled until they have rows and are then laid out by hand, so their rows can be read and tapped.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.application.SynomexApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.Screens.click
import de.synomex.kuendigungsmaschine.app.features.Screens.type
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankAcceptFragment
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankSearchFragment
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import services.BankWizard

@RunWith(RobolectricTestRunner::class)
class ContractCheckActivityTest {
    companion object {
        /**
         * Reads TestApp.server once before any test in the class, so the backend property is set
         * up before an activity talks to it.
         */
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * Several tests log in or register through the embedded form, so the stored login is cleared
     * after each test.
     */
    @After fun logout() = UserSettings.logout()

    /** Drawer item 2 on the launcher screen: the contract check with its welcome pages. */
    private fun fromDrawer(): ContractCheckActivity {
        val start = Robolectric.buildActivity(LetterActivity::class.java).setup().get()
        // Position and id 2 of the navigation list open the contract check. No row view is passed.
        start.findViewById<ListView>(R.id.navigation_list).performItemClick(null, 2, 2)
        // nextStartedActivity hands out a recorded start only once, so the poll below keeps the
        // first non-null intent with ?: instead of overwriting it.
        var intent = shadowOf(start).nextStartedActivity
        TestApp.waitFor("the contract check started") { intent = intent ?: shadowOf(start).nextStartedActivity; intent != null }
        // The drawer must ask for the welcome pages. The check is then built from this same
        // intent, so the extra reaches it.
        assertTrue(intent!!.getBooleanExtra(ContractCheckActivity.ARG_WELCOME_SCREENS, false))
        return Robolectric.buildActivity(ContractCheckActivity::class.java, intent).setup().get()
    }

    /** Past the welcome pages: the bank wizard with its session. */
    private fun wizard(): Pair<ContractCheckActivity, WebView> {
        val a = fromDrawer()
        click(a, R.id.abo_welcome_next)
        val web = a.findViewById<WebView>(R.id.abo_bank_search_webview)
        // A non-null session key shows that the wizard page has loaded in the web view. Tests
        // treat null as "no session".
        TestApp.waitFor("the wizard page") { BankWizard.sessionKey(web) != null }
        return a to web
    }

    /** The wizard finished and consent given: the detected contracts. */
    private fun detected(a: ContractCheckActivity, web: WebView): RecyclerView {
        BankWizard.finish(web)
        idle()
        // Both consent boxes are ticked before submitting; without them the accept page only shows
        // the information dialog.
        check(a, R.id.abo_bank_accept_therms, R.id.abo_bank_accept_personenbezogene_daten)
        click(a, R.id.abo_bank_accept_submit)
        return rows(a, R.id.contract_check_contract_recyclerview)
    }

    /**
     * Runs the posted main-looper tasks, such as fragment transactions and dialogs, so that
     * assertions see their results.
     */
    private fun idle() = shadowOf(android.os.Looper.getMainLooper()).idle()

    private fun check(a: android.app.Activity, vararg ids: Int) = ids.forEach { a.findViewById<CheckBox>(it).isChecked = true }

    private fun top(a: ContractCheckActivity) = a.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /**
     * Returns null when no DialogFragment is tagged "InformationDialog", or when it has no view.
     * It idles first because the dialog is committed asynchronously.
     */
    private fun dialog(a: ContractCheckActivity): String? {
        idle()
        return (a.supportFragmentManager.findFragmentByTag("InformationDialog") as? DialogFragment)
            ?.view?.findViewById<TextView>(R.id.abo_information_dialog_information)?.text?.toString()
    }

    /** The list [id] once it has rows, laid out so its rows can be read and tapped. */
    private fun rows(a: ContractCheckActivity, id: Int): RecyclerView {
        TestApp.waitFor("the list $id") { (a.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) > 0 }
        // The list gets no size inside the test activity, so it is measured with unspecified specs
        // and laid out to 1000x3000. This binds view holders for the visible rows.
        return a.findViewById<RecyclerView>(id).apply { measure(0, 0); layout(0, 0, 1000, 3000) }
    }

    /**
     * Fails with a null-pointer error for a position that has no bound view holder, for example a
     * row outside the laid-out area.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView

    /** The bank search on the wizard screen, a bank chosen: its credential form. */
    private fun bankForm(a: ContractCheckActivity): LinearLayout {
        // The bank search is a toolbar action that must be visible on the wizard screen.
        val search = a.toolbar.menu.findItem(R.id.action_bank_search)
        assertTrue(search.isVisible)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("Beispiel", true)
        // The submitted query "Beispiel" shows its matches in an AlertDialog. The first match is
        // chosen, using a freshly inflated row as the clicked view.
        val banks = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        banks.performItemClick(banks.adapter.getView(0, null, banks), 0, 0)
        idle()
        return a.findViewById(R.id.abo_bank_login_credentials)
    }

    /** The credential form filled with [values], consent given, sent; then the embedded form logs in or registers [email]. */
    private fun sendCredentials(a: ContractCheckActivity, fields: LinearLayout, email: String, vararg values: String) {
        // Values fill the form's EditText children by position, so they must follow the bank's
        // field order, for example login name then PIN.
        values.forEachIndexed { i, v -> (fields.getChildAt(i) as EditText).setText(v) }
        check(a, R.id.abo_bank_login_data_protection, R.id.abo_bank_login_personenbezogene_daten)
        click(a, R.id.abo_bank_login_submit)
        // Computed before the e-mail is typed. A registered address leads to login and a new one
        // to registration.
        val known = TestApp.server.users.any { it.email == email }
        type(a, R.id.abo_embedded_login_register_mail, email)
        TestApp.waitFor("the e-mail checked") {
            // For a known address, only the password field shows. For a new one, the repeat field
            // also shows. The wait compares that field's visibility against known.
            a.findViewById<View>(R.id.abo_embedded_login_register_password).isShown && a.findViewById<View>(R.id.abo_embedded_login_register_repeat_password).isShown != known
        }
        type(a, R.id.abo_embedded_login_register_password, "geheim1")
        type(a, R.id.abo_embedded_login_register_repeat_password, "geheim1")
        // All three boxes and both password fields are filled in either branch, so the same steps
        // serve login and registration.
        check(a, R.id.abo_embedded_login_register_terms, R.id.abo_embedded_login_register_save_my_data, R.id.abo_embedded_login_register_personenbezogene_daten)
        click(a, R.id.abo_embedded_login_register_next)
    }

    /** A new user's check through the credential form: the bank's accounts. */
    private fun accounts(): Pair<ContractCheckActivity, RecyclerView> {
        val (a, _) = wizard()
        // A fresh address from Screens.email(), together with the credentials the test bank takes,
        // leads through registration to the account list.
        sendCredentials(a, bankForm(a), Screens.email(), "kunde1", "1234")
        return a to rows(a, R.id.contract_check_account_recyclerview)
    }


    @Test
    fun welcomePagesFromTheTextSnippets() {
        val a = fromDrawer()
        assertEquals(a.getString(R.string.abo_contract_check_welcome_title), a.findViewById<TextView>(R.id.toolbar_title).text)
        assertEquals("Verträge finden", a.findViewById<TextView>(R.id.abo_welcome_page_title).text.toString())
        // One dot per welcome page, so three pages are built from the loaded text snippets.
        assertEquals(3, a.findViewById<LinearLayout>(R.id.viewPagerCountDots).childCount)
        click(a, R.id.abo_welcome_next)
        assertTrue(top(a) is BankSearchFragment)

        // reopened in a new process before the snippets are loaded again: the welcome screen has no pages
        val app = RuntimeEnvironment.getApplication() as SynomexApp
        val snippets = app.contractCheckTextSnippets
        // Clearing the snippets on the application imitates a restart before they are reloaded.
        // The finally block puts them back even if an assertion fails.
        app.contractCheckTextSnippets = null
        try {
            // Reusing a.intent keeps the welcome-screens extra. With no snippets there are no
            // pages, but the next button still leads to the bank search.
            val b = Robolectric.buildActivity(ContractCheckActivity::class.java, a.intent).setup().get()
            assertEquals(0, b.findViewById<LinearLayout>(R.id.viewPagerCountDots).childCount)
            click(b, R.id.abo_welcome_next)
            assertTrue(top(b) is BankSearchFragment)
        } finally {
            app.contractCheckTextSnippets = snippets
        }
    }

    @Test
    fun bankWizardThenConsentFindsContracts() {
        val (a, web) = wizard()
        assertTrue(web.settings.javaScriptEnabled)
        BankWizard.finish(web)
        idle()
        assertTrue(top(a) is BankAcceptFragment)
        click(a, R.id.abo_bank_accept_submit)
        // Submitting without consent shows this dialog and leaves the accept page in place, as the
        // next line checks.
        assertEquals("Bitte akzeptiere die Vertragscheck-Datenschutzbestimmungen, um fortzufahren.", dialog(a))
        assertTrue(top(a) is BankAcceptFragment)
        check(a, R.id.abo_bank_accept_therms, R.id.abo_bank_accept_personenbezogene_daten)
        click(a, R.id.abo_bank_accept_submit)
        val list = rows(a, R.id.contract_check_contract_recyclerview)
        // All three contracts that the backend reports for the wizard path are listed, in this
        // order.
        assertEquals(listOf("Netflix", "Spiegel Abo", "FitX Fitnessstudio"),
            (0 until list.adapter!!.itemCount).map { list.row(it).findViewById<TextView>(R.id.contract_check_contract_name).text.toString() })
    }

    @Test
    fun importKeepsTheContractsMarkedToSave() {
        val (a, web) = wizard()
        val list = detected(a, web)
        val save = list.row(0).findViewById<TextView>(R.id.contract_check_contract_save_contract)
        // A detected contract starts out marked to be saved. Its options dialog opens with the
        // save option checked.
        assertEquals(a.getString(R.string.contract_saving), save.text)
        save.performClick()
        idle()
        val options = (a.supportFragmentManager.findFragmentByTag("COUPON_DIALOG_TAG") as DialogFragment).requireView()
        assertTrue(options.findViewById<RadioButton>(R.id.is_save_contract).isChecked)
        options.findViewById<RadioButton>(R.id.not_save_contract).performClick()
        options.findViewById<View>(R.id.contract_check_contracts_options_button).performClick()
        idle()
        // Laying the list out again rebinds row 0, so that the label changed by the options dialog
        // can be read.
        list.layout(0, 0, 1000, 3000)
        assertEquals(a.getString(R.string.contract_not_saved), list.row(0).findViewById<TextView>(R.id.contract_check_contract_save_contract).text)
        click(a, R.id.submit_contracts_to_sync_button)
        var next = shadowOf(a).nextStartedActivity
        // The intent is polled the same way as in fromDrawer, since the contract list may start
        // after the sync returns.
        TestApp.waitFor("the contract list") { next = next ?: shadowOf(a).nextStartedActivity; next != null }
        val contracts = Robolectric.buildActivity(ContractActivity::class.java, next).setup().get()
        TestApp.waitFor("the imported contracts listed") { Contracts.texts(contracts.findViewById(R.id.contractsRecyclerView)).containsAll(listOf("FitX Fitnessstudio", "Spiegel Abo")) }
        // Netflix was row 0 and was switched to "not saved", so only the other two contracts are
        // imported.
        assertFalse(Contracts.texts(contracts.findViewById(R.id.contractsRecyclerView)).contains("Netflix"))
    }

    @Test
    fun credentialFormRegistersAndListsTheAccounts() {
        val (a, _) = wizard()
        val fields = bankForm(a)
        // The form's fields and their hints come from the chosen bank.
        assertEquals(listOf("Anmeldename", "PIN"), (0 until fields.childCount).map { (fields.getChildAt(it) as EditText).hint.toString() })
        (fields.getChildAt(0) as EditText).setText("kunde1")
        click(a, R.id.abo_bank_login_submit)
        // The empty-field check runs before the consent check. Each failure shows its own dialog.
        assertEquals("Bitte fülle alle Felder aus.", dialog(a))
        (fields.getChildAt(1) as EditText).setText("1234")
        click(a, R.id.abo_bank_login_submit)
        assertEquals("Bitte akzeptiere die Vertragscheck-Datenschutzbestimmungen, um fortzufahren.", dialog(a))
        val email = Screens.email()
        sendCredentials(a, fields, email, "kunde1", "1234")
        val accounts = rows(a, R.id.contract_check_account_recyclerview)
        assertTrue(UserSettings.isLoggedIn())
        // Registration happened on the server as well as in the app, so a new user exists for the
        // address.
        assertTrue(TestApp.server.users.any { it.email == email })
        assertEquals(listOf("DE12 3456 7890 1234 5678 90", "Girokonto"),
            listOf(R.id.contract_check_account_upper_textview, R.id.contract_check_account_lower_textview).map { accounts.row(0).findViewById<TextView>(it).text.toString() })
        // The first account shows the IBAN on the upper line and the account type on the lower.
        // The bank has two accounts.
        assertEquals(2, accounts.adapter!!.itemCount)
    }

    @Test
    fun chosenAccountIsScanned() {
        val (a, accounts) = accounts()
        click(a, R.id.submit_accounts_to_sync_button)
        // With no account chosen, only a toast appears and the scan does not start.
        assertEquals("Bitte wähle mindestens ein Konto aus, damit wir den Vertragscheck durchführen können!", ShadowToast.getTextOfLatestToast())
        // Tapping a row selects that account.
        accounts.row(0).performClick()
        click(a, R.id.submit_accounts_to_sync_button)
        val found = rows(a, R.id.contract_check_contract_recyclerview)
        // Scanning only the chosen account finds two contracts, fewer than the wizard path.
        assertEquals(listOf("Netflix", "Spiegel Abo"),
            (0 until found.adapter!!.itemCount).map { found.row(it).findViewById<TextView>(R.id.contract_check_contract_name).text.toString() })
    }

    @Test
    fun failedSessionAndCheckEndingInError() {
        val a = fromDrawer()
        // the stored token has run out and the server only issues expired ones
        TestApp.server.tokenLifetimeSeconds = 0
        UserSettings.jwt = null
        try {
            click(a, R.id.abo_welcome_next)
            // A hidden loading fragment means the session request has finished. The finally block
            // restores the hour-long lifetime for later calls.
            TestApp.waitFor("the session request to end") { a.findViewById<View>(R.id.abo_loading_fragment).visibility == View.GONE }
        } finally {
            TestApp.server.tokenLifetimeSeconds = 3600
        }
        // No session key, so the wizard page was not loaded and the credential form is the only
        // way on.
        assertNull(BankWizard.sessionKey(a.findViewById(R.id.abo_bank_search_webview)))
        val email = Screens.email()
        // Creating the account first makes sendCredentials take the login branch.
        Screens.account(email, "geheim1")
        // A PIN of a single space passes the form's own check, since the flow reaches the e-mail
        // step. The check then ends with the toast below.
        sendCredentials(a, bankForm(a), email, "kunde1", " ")
        TestApp.waitFor("the check to end") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Bitte gib deine vollständigen Zugangsdaten ein.", ShadowToast.getTextOfLatestToast())
        // The loading view is hidden again after the failed check.
        assertEquals(View.GONE, a.findViewById<View>(R.id.abo_loading_fragment).visibility)
    }
}
