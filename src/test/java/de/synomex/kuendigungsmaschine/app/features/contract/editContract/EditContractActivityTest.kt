/*
 * Drives the contract edit screen end to end under Robolectric. A contract is seeded for a new
 * account, and the list screen's options dialog opens the reminder action. The edit screen that
 * the list starts for a result is then built from that intent. The test switches the reminder to a
 * hand-picked date, types a cost, picks yearly and saves. It then checks both the stored contract
 * on the server and the list's card after the list receives RESULT_OK.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract

import android.app.Activity
import android.widget.DatePicker
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.card
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.click
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.dialog
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts.row
import de.synomex.kuendigungsmaschine.app.views.CurrencyEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class EditContractActivityTest {
    companion object {
        /**
         * Reads TestApp.server once before any test of the class runs; the value is not kept.
         */
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * One function carries both annotations, so Contracts.reset runs before and after every test
     * and seeded contracts do not carry over.
     */
    @Before @After fun reset() = Contracts.reset()

    @Test fun setReminderAndCostsFromTheList() {
        val email = Screens.email()
        Contracts.contract(Contracts.account(email), """{"address_id":101}""")
        Contracts.login(email)
        val list = Contracts.contractScreen()
        // The list must show exactly one provider, Netflix, before its card is looked up.
        TestApp.waitFor("the contract") { Contracts.providers(list) == listOf("Netflix") }
        click(card(list, "Netflix").findViewById(R.id.abo_contract_item_more))
        click(row(dialog(list, "OPTIONS_DIALOG_TAG")!!.dialog!!.findViewById(R.id.options), list.getString(R.string.abo_contract_action_set_reminder)))
        // The list's shadow hands over the intent it started for a result, so the edit screen can
        // be opened by hand and later answered through receiveResult with this same intent.
        val started = shadowOf(list).nextStartedActivityForResult
        val a = Screens.open<EditContractActivity>(started.intent)

        // the reminder tab: from calculated to entered by hand, a date a year ahead
        Contracts.clickPhrase(a.findViewById(R.id.abo_create_contract_reminder_switch), "selbst eintragen")
        val reminder = a.findViewById<TextView>(R.id.abo_create_contract_reminder)
        // The ten characters after "Ab dem " are the shown date in dd.MM.yyyy form, which is the
        // clickable phrase that opens the date picker.
        Contracts.clickPhrase(reminder, reminder.text.toString().substringAfter("Ab dem ").take(10))
        // One year ahead on day 15, a day every month has. This one Calendar feeds the picker and
        // both expected date strings, so the checks match whatever day the test runs.
        val day = Calendar.getInstance().apply { add(Calendar.YEAR, 1); set(Calendar.DAY_OF_MONTH, 15) }
        val picker = dialog(a, "DatePickerDialog")!!.dialog!!
        // DatePicker months are zero-based like Calendar.MONTH, so the month passes through
        // unchanged.
        picker.findViewById<DatePicker>(R.id.abo_date_picker_date_picker).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), 15)
        click(picker.findViewById(R.id.abo_date_picker_confirm))
        val date = java.text.SimpleDateFormat("dd.MM.yyyy").format(day.time)
        // Only the first line of the reminder text carries the date.
        assertEquals("Ab dem $date", reminder.text.lines()[0])

        // the costs tab
        a.findViewById<TabLayout>(R.id.abo_edit_contract_tabs).getTabAt(0)!!.select()
        // Runs the main looper's queued work from the tab switch before the amount field is looked
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val amount = a.findViewById<CurrencyEditText>(R.id.abo_create_contract_costs_amount)
        "12,99".forEach { amount.text!!.insert(amount.selectionStart, it.toString()) }
        click(a.findViewById(R.id.abo_create_contract_costs_yearly))

        click(a.findViewById(R.id.abo_edit_contract_save))
        // Saving finishes the edit screen; waitFor polls until it is finishing.
        TestApp.waitFor("saved") { a.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        val stored = TestApp.server.contractsOf(email)[0]
        // "12,99" typed with a comma is expected back as the number 12.99; the 0.001 delta absorbs
        // double rounding.
        assertEquals(12.99, stored.path("fee").path("amount").asDouble(), 0.001)
        assertEquals("yearly", stored.path("fee").path("payment_interval").asText())
        // Only the first ten characters, the yyyy-MM-dd part, are compared, so anything stored
        // after the date is ignored.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM-dd").format(day.time), stored.path("custom_reminder_date").asText().take(10))

        // back on the list, which loads again
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null)
        TestApp.waitFor("the new costs on the card") { card(list, "Netflix").findViewById<TextView>(R.id.amount).text.contains("12,99") }
    }
}
