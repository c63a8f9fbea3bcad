/*
 * Tests the daily reminder check on Robolectric. An account gets three contracts: one with a
 * reminder in two days, one in three days and one with no reminder date. After login, opening the
 * contracts screen must schedule exactly one alarm repeating daily. Firing that alarm must post
 * exactly one notification, for the two-day contract, on a channel that exists. Its content intent
 * must open the letter for that contract.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository.domain.notifications

import android.app.AlarmManager
import android.app.NotificationManager
import android.widget.TextView
import androidx.core.app.NotificationCompat
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.app.features.contract.Contracts
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class AlarmReceiverTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * Runs Contracts.reset both before and after each test, so no contract state carries over
     * between tests.
     */
    @Before @After fun reset() = Contracts.reset()

    /**
     * inDays(2) gives the date two days from now with the time 10:00:00; unquoted digits and
     * colons in the pattern are copied as they stand.
     */
    private fun inDays(days: Int) = SimpleDateFormat("yyyy-MM-dd 10:00:00").format(Calendar.getInstance().apply { add(Calendar.DATE, days) }.time)

    @Test fun dailyCheckRemindsOfContractsDueAndOpensTheirLetter() {
        val email = Screens.email()
        val token = Contracts.account(email)
        val netflix = Contracts.contract(token, """{"address_id":101,"custom_reminder_date":"${inDays(2)}"}""")
        Contracts.contract(token, """{"address_id":102,"custom_reminder_date":"${inDays(3)}"}""")
        Contracts.contract(token, """{"address_id":103}""")
        Contracts.login(email)

        // opening the contracts schedules the daily check, which then fires
        val list = Contracts.contractScreen()
        // single() fails if the screen schedules no alarm or more than one.
        val alarm = shadowOf(list.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // Sends the alarm's PendingIntent, as AlarmManager would when the alarm goes off.
        alarm.operation!!.send()
        val notifications = shadowOf(list.getSystemService(NotificationManager::class.java))
        TestApp.waitFor("the reminder") { notifications.allNotifications.isNotEmpty() }
        // Only the two-day contract may notify; the three-day one and the one without a date must
        // not.
        val n = notifications.allNotifications.single()
        assertEquals("Netflix", n.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals(list.getString(R.string.notification_short_two_days_before), n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        // Android 8 and later show a notification only on a channel that exists
        assertNotNull(list.getSystemService(NotificationManager::class.java).getNotificationChannel(n.channelId))

        // Starts the intent that the notification's PendingIntent holds, as a tap on the
        // notification would.
        val letter = Screens.open<LetterActivity>(shadowOf(n.contentIntent).savedIntent)
        // The extra must name the two-day contract's id.
        assertEquals(netflix, letter.intent.getIntExtra("INTENT_EXTRA_KEY_CONTRACT_ID", 0))
        TestApp.waitFor("the letter to Netflix") { letter.findViewById<TextView>(R.id.abo_letter_recipient_address_text)?.text?.contains("Netflix") == true }
    }
}
