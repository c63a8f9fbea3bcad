/*
 * Exercises the letter screen from catalogue to sent fax. Helpers open LetterActivity after the
 * catalogue sync and reach a recipient by browsing or search. They fill the customer number,
 * answer the signature pad and then drive the delivery screen's voucher, email and pay steps.
 * Fragments and dialogs are found by tag and polled with TestApp.waitFor because their work
 * completes later. Each test notes the sizes of server.faxes and server.events first and reads
 * only entries added after that. Sender fields are set before each test; payment flags, token
 * lifetime and login are restored after it.
 */
package de.synomex.kuendigungsmaschine.app.features.letter

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import billing.PaymentService
import com.fasterxml.jackson.databind.ObjectMapper
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.application.SynomexApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.Screens.click
import de.synomex.kuendigungsmaschine.app.features.Screens.type
import de.synomex.kuendigungsmaschine.app.features.overview.OverviewActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebViewActivityDI
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The letter screen, the app's launcher: write, address, sign, price and send a letter against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LetterActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
        /**
         * A fixed base64 string returned as the signature pad's result; the sent letter must carry
         * it unchanged apart from surrounding whitespace.
         */
        const val SIGNATURE = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII="
    }

    /**
     * A getter, so every use reads TestApp.server at that moment.
     */
    private val server get() = TestApp.server

    /**
     * The sender name, street and city set here are what the free letter test expects back as the
     * sender address, joined by newlines.
     */
    @Before fun sender() { TestApp.forgetFileProviderFolders(); UserSettings.name = "Erika Muster"; UserSettings.street = "Weg 1"; UserSettings.city = "10115 Berlin" }

    /**
     * Undoes what tests change: the paid flag on both app and server, the token lifetime that one
     * test sets to 0, and the stored login.
     */
    @After fun reset() { PaymentService.setPaid(false); server.setPaid(false); server.tokenLifetimeSeconds = 3600; UserSettings.logout() }

    /** Once the start-up catalogue sync is done. */
    private fun start(intent: Intent? = null): LetterActivity {
        TestApp.waitForCatalogue()
        // setup() takes the activity through create, start and resume; a null intent is a plain
        // launch.
        return Robolectric.buildActivity(LetterActivity::class.java, intent).setup().get()
    }
    private fun LetterActivity.fragment(tag: String) = supportFragmentManager.findFragmentByTag(tag)
    /**
     * Waits until a fragment with the tag exists and is resumed; a missing fragment counts as not
     * yet.
     */
    private fun LetterActivity.await(tag: String) = TestApp.waitFor(tag) { fragment(tag)?.isResumed == true }
    /**
     * Returns the dialog fragment only once its dialog is actually showing.
     */
    private fun LetterActivity.shown(tag: String): DialogFragment {
        TestApp.waitFor(tag) { (fragment(tag) as? DialogFragment)?.dialog?.isShowing == true }
        return fragment(tag) as DialogFragment
    }
    /**
     * Joins the text of every shown TextView under the view with newlines, in the order
     * Screens.views yields them; checks such as "Kündigungsbestätigung\n" rely on that separator.
     */
    private fun texts(v: View) = Screens.views(v).filter { it is TextView && it.isShown }.joinToString("\n") { (it as TextView).text }
    private fun LetterActivity.screen() = texts(window.decorView)
    private fun LetterActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The texts of the information dialog, which is then closed. */
    private fun LetterActivity.dialog() = shown("InformationDialog").let { d -> texts(d.dialog!!.window!!.decorView).also { d.dismiss() } }

    /**
     * The root lambda lets the row be looked up inside a dialog's window, as the sponsoring
     * reminder needs; by default it is the activity window.
     */
    private fun LetterActivity.tapRow(label: String, root: () -> View = { window.decorView }) = Screens.tapRow(label, root)

    private fun LetterActivity.search(query: String) {
        val menu = findViewById<Toolbar>(R.id.toolbar).menu
        // The search item exists only once the toolbar menu is built; setQuery with true also
        // submits the query.
        TestApp.waitFor("the search") { menu.findItem(R.id.abo_provider_selection_search_action) != null }
        (menu.findItem(R.id.abo_provider_selection_search_action).actionView as SearchView).setQuery(query, true)
    }

    /** From the app's start: the recipient found by search, then its letter. */
    private fun letterTo(name: String, query: String = name): LetterActivity = start().apply {
        // The "Unterhaltung" category showing means the catalogue has loaded. The query defaults
        // to the name, but for example "Telekom Mobilfunk" is searched as "telekom" and then
        // tapped by its full name.
        TestApp.waitFor("the catalogue") { screen().contains("Unterhaltung") }
        search(query)
        tapRow(name)
        await(Constants.LETTER_FRAGMENT_NAME)
    }

    /**
     * Contract data rows without the add button, which sits in the same layout; the first row is
     * the customer number.
     */
    private fun LetterActivity.rows() = findViewById<ViewGroup>(R.id.abo_letter_contract_data_layout).let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.filter { it.id != R.id.add_contract_data_field_button }
    }

    /** With the signature pad's answer (SignatureActivityTest draws one for real). */
    private fun LetterActivity.fillInAndPrice(customerNumber: String = "1234 5678") {
        // The default "1234 5678" has eight digits, inside the six to ten the letter demands; "12
        // 34" has four and is refused.
        rows().first().findViewById<EditText>(R.id.value).setText(customerNumber)
        click(this, R.id.abo_letter_signature)
        // A start for a result is also queued as a plain started activity; popping it here keeps
        // later nextStartedActivity checks on the intents that follow.
        val pad = shadowOf(this).nextStartedActivityForResult.intent.also { shadowOf(this).nextStartedActivity }
        // Answers the pad with RESULT_OK and the signature extra; the send button then starts
        // pricing.
        shadowOf(this).receiveResult(pad, Activity.RESULT_OK, Intent().putExtra(Constants.INTENT_DATA_SIGNATURE_BASE_64, SIGNATURE))
        click(this, R.id.abo_letter_send_button)
    }

    private fun LetterActivity.voucher(code: String) {
        click(this, R.id.abo_fax_sending_button_coupon)
        // The coupon dialog must be showing before its field is filled and its enter button
        // pressed.
        val coupon = shown(Constants.COUPON_DIALOG_TAG).requireView()
        coupon.findViewById<EditText>(R.id.abo_fax_sending_coupon).setText(code)
        coupon.findViewById<View>(R.id.abo_fax_sending_coupon_button_enter).performClick()
    }

    /** The delivery screen's pay button, with the terms accepted when they are asked for. */
    private fun LetterActivity.pay(email: String = "erika@example.org") {
        // Waits for the delivery screen, types the email and taps pay. When no terms dialog is
        // there, the null chain below clicks nothing.
        await(Constants.FAX_SENDING_FRAGMENT_TAG)
        type(this, R.id.abo_fax_sending_email_text, email)
        click(this, R.id.abo_fax_sending_button_pay)
        (fragment(Constants.TERMS_DIALOG_TAG) as? DialogFragment)?.dialog?.findViewById<View>(R.id.terms_dialog_ok_button)?.performClick()
    }

    /**
     * Matches only a shown progress title equal to the resource text, which also labels the wait.
     */
    private fun LetterActivity.awaitStatus(title: Int) = TestApp.waitFor(getString(title)) {
        findViewById<TextView>(R.id.abo_sending_progress_title)?.takeIf { it.isShown }?.text?.toString() == getString(title)
    }

    /**
     * single() fails unless exactly one fax was added after the given count.
     */
    private fun faxSince(count: Int) = server.faxes.drop(count).single()

    @Test
    fun chooseTheRecipientByBrowsingTheCategoriesAndLeave() {
        val a = start()
        TestApp.waitFor("the catalogue") { a.screen().contains("Unterhaltung") }
        a.tapRow("Unterhaltung"); a.tapRow("Streaming"); a.tapRow("Netflix")
        a.await(Constants.LETTER_FRAGMENT_NAME)
        assertEquals("Netflix\nKarperstraat 8\n1075 KZ Amsterdam", a.text(R.id.abo_letter_recipient_address_text))
        assertEquals("Kündigung meines Vertrages bei Netflix", a.text(R.id.abo_letter_subject))
        assertTrue(a.screen().contains("Kündigungsbestätigung\n") && a.screen().contains("Keine Rückgewinnung"))
        // The cancellation warranty block stays hidden for this recipient.
        assertFalse(a.findViewById<View>(R.id.cancellation_warranty_layout).isShown)

        // Events before going back are skipped, so only this screen's leave event is found.
        val events = server.events.size
        a.onBackPressed()
        fun left() = server.events.drop(events).map { it.path("event") }.firstOrNull { it.path("type").asText() == "app-screen-letter-leave" }
        TestApp.waitFor("the leave event") { left() != null }
        // The leave event's data must name address 101 and the cancellation type.
        assertEquals(ObjectMapper().readTree("""{"address_id":101,"type":"cancellation"}"""), left()!!.path("data"))
    }

    @Test
    fun aProviderPageLinkOpensTheLetterAndAnUnknownPageItsMessage() {
        // Builds a browsable VIEW intent and resolves it through the package manager as a browser
        // would. It asserts that LetterActivity handles the link, then makes the intent explicit
        // so buildActivity can start it.
        fun link(page: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.service.example/kuendigen/$page")).addCategory(Intent.CATEGORY_BROWSABLE).apply {
            // resolved as a browser would, through the manifest's intent filters
            val found = RuntimeEnvironment.getApplication().packageManager.resolveActivity(this, 0)!!.activityInfo
            assertEquals(LetterActivity::class.java.name, found.name)
            setClassName(found.packageName, found.name)
        }
        val a = start(link("fitx"))
        a.await(Constants.LETTER_FRAGMENT_NAME)
        assertEquals("FitX Fitnessstudio\nRuhrallee 12\n45138 Essen", a.text(R.id.abo_letter_recipient_address_text))
        // An unknown page slug still opens the screen, but it shows the information dialog with
        // "Seite nicht gefunden".
        assertTrue(start(link("gibt-es-nicht")).dialog().contains("Seite nicht gefunden"))
    }

    @Test
    fun editTheSenderSwitchToWithdrawalAndReset() {
        // The sender is cleared, so the name, street and location come only from the dialog. They
        // must then be saved to UserSettings and shown joined by newlines.
        UserSettings.name = null; UserSettings.street = null; UserSettings.city = null
        val a = letterTo("Netflix")
        click(a, R.id.abo_letter_personal_data)
        val d = a.shown(Constants.PERSONAL_DATA_DIALOG_TAG).requireView()
        d.findViewById<EditText>(R.id.abo_personal_data_name_text).setText("Max Mustermann")
        d.findViewById<EditText>(R.id.abo_personal_data_address_text).setText("Hauptstraße 5")
        d.findViewById<EditText>(R.id.abo_personal_data_location_text).setText("80331 München")
        d.findViewById<View>(R.id.abo_personal_data_button_confirm).performClick()
        TestApp.waitFor("the dialog closed") { a.fragment(Constants.PERSONAL_DATA_DIALOG_TAG) == null }
        assertEquals("80331 München", UserSettings.city)
        assertEquals("Max Mustermann\nHauptstraße 5\n80331 München", a.text(R.id.abo_letter_personal_data))

        type(a, R.id.abo_letter_subject, "Mein Betreff")
        // Switching type replaces the typed subject with the withdrawal subject and changes the
        // title and send button text.
        shadowOf(a).clickMenuItem(R.id.abo_letter_switch_type_action)
        assertEquals(a.getString(R.string.withdrawal), a.text(R.id.toolbar_title))
        assertEquals("Widerruf meines Vertrages bei Netflix", a.text(R.id.abo_letter_subject))
        assertEquals(a.getString(R.string.abo_letter_button_withdrawal_send), a.text(R.id.abo_letter_send_button))

        // Reset keeps the withdrawal type but restores its default text and goes back to provider
        // selection, hiding the recipient address.
        shadowOf(a).clickMenuItem(R.id.abo_letter_reset_action)
        assertEquals(a.getString(R.string.default_withdrawal_text), a.text(R.id.abo_letter_text))
        assertTrue(a.findViewById<View>(R.id.abo_letter_provider_selection).isShown)
        assertFalse(a.findViewById<View>(R.id.abo_letter_recipient_address_text).isShown)
    }

    @Test
    fun emptyOrWrongFieldsStopPricing() {
        val a = letterTo("Netflix")
        // With an empty subject, no customer number and no signature, the dialog lists its title
        // and each missing field.
        type(a, R.id.abo_letter_subject, "")
        click(a, R.id.abo_letter_send_button)
        val missing = a.dialog()
        for (text in listOf(a.getString(R.string.letter_fill_out_title), "Kundennummer", a.getString(R.string.subject), a.getString(R.string.signature)))
            assertTrue(text, missing.contains(text))

        type(a, R.id.abo_letter_subject, "Kündigung")
        // "12 34" has four digits, below the six required.
        a.fillInAndPrice("12 34")
        assertTrue(a.dialog().contains("Die Kundennummer hat 6 bis 10 Ziffern."))
    }

    @Test
    fun contractDataRowsAndTextBlocksShowInThePdfThenAnInvalidFaxNumberAndAServerErrorStopTheSending() {
        val a = letterTo("Netflix")
        // Two rows are added; the first is filled and the second removed, leaving the customer
        // number and Vertragsnummer rows.
        click(a, R.id.add_contract_data_field_button)
        a.rows().last().findViewById<EditText>(R.id.key).setText("Vertragsnummer")
        a.rows().last().findViewById<EditText>(R.id.value).setText("V-42")
        click(a, R.id.add_contract_data_field_button)
        a.rows().last().findViewById<View>(R.id.contract_data_remove_button).performClick()
        assertEquals(2, a.rows().size)
        // Finds the optional "Keine Rückgewinnung" module by its label and ticks the checkbox in
        // the same parent.
        val optional = Screens.views(a.findViewById(R.id.textModules)).first { it is TextView && it.text.toString() == "Keine Rückgewinnung" }
        (optional.parent as ViewGroup).findViewById<CheckBox>(R.id.mobile_text_module_checkbox).performClick()

        a.fillInAndPrice()
        a.await(Constants.FAX_SENDING_FRAGMENT_TAG)
        // Storage permission is granted before the PDF action. The action ends in a chooser, and
        // Netflix.pdf is read as ISO-8859-1 so each byte maps to one character.
        shadowOf(a.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(a).clickMenuItem(R.id.abo_fax_sending_create_pdf_action)
        TestApp.waitFor("the PDF") { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).nextStartedActivity.action)
        val pdf = File(Environment.getExternalStorageDirectory(), "Netflix.pdf").readText(Charsets.ISO_8859_1)
        for (text in listOf("%PDF", "Kundennummer: 1234 5678", "Vertragsnummer: V-42", "Ich untersage Ihnen", "Bitte senden Sie mir")) assertTrue(text, pdf.contains(text))

        val faxes = server.faxes.size
        // A two-digit fax number is refused by a dialog, and the pay button stays enabled.
        type(a, R.id.abo_fax_sending_fax_number, "12")
        a.pay()
        assertTrue(a.dialog().contains("gültige Faxnummer"))
        assertTrue(a.findViewById<View>(R.id.abo_fax_sending_button_pay).isEnabled)
        // The terms accepted during that first pay must have emptied the app's list of pending
        // terms.
        TestApp.waitFor("the terms accepted") { (a.application as SynomexApp).tosList.isEmpty() }
        server.tokenLifetimeSeconds = 0 // the server refuses the session, also after the app renews it
        // With no stored token and tokens that expire at once, sending fails and no fax is added.
        UserSettings.jwt = null
        type(a, R.id.abo_fax_sending_fax_number, "030 7654321")
        a.pay()
        a.awaitStatus(R.string.abo_sending_progress_sent_failed_title)
        assertEquals(faxes, server.faxes.size)
    }

    @Test
    fun freeLetterIsSentAsWritten() {
        val faxes = server.faxes.size
        val events = server.events.size
        val a = letterTo("Telekom Mobilfunk", "telekom")
        type(a, R.id.abo_letter_subject, "Kündigung meines Handyvertrags")
        type(a, R.id.abo_letter_date, "1. März 2024")
        type(a, R.id.abo_letter_text, "Hiermit kündige ich.")
        a.fillInAndPrice()
        a.await(Constants.FAX_SENDING_FRAGMENT_TAG)
        // A free letter shows the free button and hides the coupon button.
        assertEquals(a.getString(R.string.abo_fax_sending_button_free), a.text(R.id.abo_fax_sending_button_pay))
        assertFalse(a.findViewById<View>(R.id.abo_fax_sending_button_coupon).isShown)
        // the terms asked for are first declined: nothing is sent
        type(a, R.id.abo_fax_sending_email_text, "erika@example.org")
        click(a, R.id.abo_fax_sending_button_pay)
        a.shown(Constants.TERMS_DIALOG_TAG).dialog!!.findViewById<View>(R.id.terms_dialog_cancel_button).performClick()
        // Each terms event added after the count becomes the joined field names of its update.
        fun terms() = server.events.drop(events).filter { it.path("kind").asText() == "tos" }.map { it.path("update").fieldNames().asSequence().joinToString() }
        // Declining adds two terms events, and no fax goes out.
        TestApp.waitFor("the terms declined") { terms().size == 2 }
        assertEquals(faxes, server.faxes.size)
        a.pay()
        a.awaitStatus(R.string.congratulations)

        val fax = faxSince(faxes)
        // The free letter is stored as created with price 0.0.
        assertEquals("created|0.0", "${fax.path("status").asText()}|${fax.path("price").asDouble()}")
        val letter = fax.path("letter")
        assertEquals("Kündigung meines Handyvertrags|1. März 2024|Hiermit kündige ich.|Erika Muster\nWeg 1\n10115 Berlin",
            listOf("subject", "date_text", "body", "sender_address_text").joinToString("|") { letter.path(it).asText() })
        // trim() drops any whitespace the server keeps around the signature.
        assertEquals(SIGNATURE, letter.path("signature_base64").asText().trim())
        // Sorted, the events show two dialogs shown, one declined and one confirmed.
        assertEquals(listOf("aborted_at", "confirmed_at", "showed_at", "showed_at"), terms().sorted())

        click(a, R.id.abo_sending_progress_goto_overview_button)
        // The overview button starts OverviewActivity.
        assertEquals(OverviewActivity::class.java.name, shadowOf(a).nextStartedActivity.component?.className)
    }

    @Test
    fun guaranteeInfoThenPartnerOfferThenSponsoringWithAContactTimeMakeTheLetterFree() {
        // Tapping the guarantee text starts a web screen with the url argument
        // "cancellation-warranty". Pricing then passes the partner offer and the sponsor screen,
        // and picking "Nachmittags" leads to the free delivery screen.
        val faxes = server.faxes.size
        val a = letterTo("FitX Fitnessstudio", "fitx")
        click(a, R.id.guaranteed_text_view)
        assertEquals("cancellation-warranty", shadowOf(a).nextStartedActivity.getStringExtra(BaseWebViewActivityDI.ARG_URL))
        a.fillInAndPrice()
        a.await(Constants.COOP_FRAGMENT_NAME)
        assertTrue(a.screen().contains("Jetzt wechseln und sparen"))
        click(a, R.id.coop_continue_button)
        a.await(Constants.SPONSOR_FRAGMENT_NAME)
        click(a, R.id.sponsor_yes_button)
        // The contact-time row lives in the sponsoring reminder dialog's window, not in the
        // activity's.
        a.tapRow("Nachmittags") { a.shown(Constants.SPONSORING_REMINDER_FRAGMETN_NAME).dialog!!.window!!.decorView }
        a.await(Constants.FAX_SENDING_FRAGMENT_TAG)
        assertEquals(a.getString(R.string.abo_fax_sending_button_free), a.text(R.id.abo_fax_sending_button_pay))
        a.pay()
        a.awaitStatus(R.string.congratulations)
        assertEquals("sponsor|afternoon|+492017654321|created",
            listOf("payment_method", "sponsoring_time_of_contact", "faxnumber", "status").joinToString("|") { faxSince(faxes).path(it).asText() })
    }

    @Test
    fun paidLetterAfterRefusedVoucherAndBadEmailFailsUnpaidAndGoesOutOncePaid() {
        val faxes = server.faxes.size
        val a = letterTo("Netflix")
        a.fillInAndPrice()
        a.await(Constants.FAX_SENDING_FRAGMENT_TAG)
        // An invalid code shows the failure message and keeps the normal pay label. HALB50 then
        // makes the price 2,45 €, which the button shows once updated.
        a.voucher("NICHTGUELTIG")
        assertTrue(a.dialog().contains(a.getString(R.string.voucher_entry_failed_message)))
        assertEquals(a.getString(R.string.abo_fax_sending_button_pay), a.text(R.id.abo_fax_sending_button_pay))
        a.voucher("HALB50")
        assertTrue(a.dialog().contains("2,45 €"))
        TestApp.waitFor("the new price") { a.findViewById<TextView>(R.id.abo_fax_sending_button_pay)?.text?.endsWith("(2,45 €)") == true }

        // A malformed email is refused with a dialog before any payment step.
        a.pay("erika(at)example.org")
        assertTrue(a.dialog().contains(a.getString(R.string.enter_valid_email_message)))
        a.pay()
        a.awaitStatus(R.string.select_payment_method)
        // The valid email creates the fax as payment_pending at 2.45.
        assertEquals("payment_pending|2.45", faxSince(faxes).let { "${it.path("status").asText()}|${it.path("price").asDouble()}" })
        val confirmations = server.paymentConfirmations.size
        // With PaymentService unpaid, PayPal ends in the purchase-failed title and sends no
        // payment confirmation.
        click(a, R.id.pay_with_paypal_button)
        a.awaitStatus(R.string.abo_sending_progress_purchase_failed_title)
        assertEquals(confirmations, server.paymentConfirmations.size)

        // Once both the app and the server count as paid, the overview button leads to purchase
        // succeeded. The fax then becomes created with exactly one new confirmation.
        PaymentService.setPaid(true); server.setPaid(true)
        click(a, R.id.abo_sending_progress_goto_overview_button)
        a.awaitStatus(R.string.abo_sending_progress_purchase_succeeded_title)
        assertEquals("created", faxSince(faxes).path("status").asText())
        assertEquals(confirmations + 1, server.paymentConfirmations.size)
    }
}
