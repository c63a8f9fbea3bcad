package de.synomex.kuendigungsmaschine.app.features

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.facebook.login.LoginManager
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.startedApp
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** Steps a user takes on several screens: the drawer from the app's start, dialogs, the PIN screen. */
object Screens {
    /** The launcher screen's drawer item [position] tapped: the screen it starts, if any. */
    fun drawer(position: Int): Intent? {
        // A fresh launcher activity on each call; nothing is kept between calls.
        val start = Robolectric.buildActivity(LetterActivity::class.java).setup().get()
        start.findViewById<ListView>(R.id.navigation_list).performItemClick(null, position, position.toLong())
        // Null when the item starts no new activity.
        return shadowOf(start).nextStartedActivity
    }

    inline fun <reified T : Activity> open(intent: Intent?): T {
        // Fails with the expected class name when the intent is null or starts another activity.
        assertEquals(T::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    fun offline() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    fun click(a: Activity, id: Int) {
        a.findViewById<android.view.View>(id).performClick()
        // Runs the tasks the click posted, so its effects show before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** [root] and every view below it. */
    fun views(root: View): List<View> = listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Taps the list row under [root] (provider list, search results, options) that shows [label], once shown. */
    fun tapRow(label: String, root: () -> View) {
        // Only texts inside a ListView count, so equal texts in headers or toolbars are skipped.
        fun row() = views(root()).firstOrNull { v -> v is TextView && v.isShown && v.text.toString() == label && generateSequence(v.parent) { it.parent }.any { it is ListView } }
        TestApp.waitFor(label) { row() != null }
        var row = row()!!
        // Climbs to the list's direct child; performItemClick takes that row and its position, not
        // the text view in it.
        while (row.parent !is ListView) row = row.parent as View
        val list = row.parent as ListView
        list.getPositionForView(row).let { list.performItemClick(row, it, list.getItemIdAtPosition(it)) }
    }

    /** The message of the information dialog on top, once shown. */
    fun dialog(a: FragmentActivity): String? {
        shadowOf(Looper.getMainLooper()).idle()
        // Null when no InformationDialog is added or its view is not built yet.
        val d = a.supportFragmentManager.findFragmentByTag("InformationDialog") as? DialogFragment
        return d?.view?.findViewById<TextView>(R.id.abo_information_dialog_information)?.text?.toString()
    }

    /** Types [codes] one after another on the PIN screen [host] started for a result, and hands the result back. */
    fun lockCode(host: Activity, vararg codes: String) {
        // Fails if the host started nothing for a result.
        val started = shadowOf(host).nextStartedActivityForResult
        val lock = open<LockCodeActivity>(started.intent)
        // Each code is typed and confirmed in turn before the next one.
        codes.forEach { type(lock, R.id.lock_code_edit_text, it); click(lock, R.id.lock_code_button) }
        // Hands the PIN screen's result code back to the host, with no data intent.
        shadowOf(host).receiveResult(started.intent, shadowOf(lock).resultCode, null)
    }

    /** An account on the backend stand-in, made as the web site would; [profile] adds JSON fields. */
    fun account(email: String, password: String, profile: String = "") {
        val c = URL(TestApp.server.baseUrl + "register").openConnection() as HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        // profile is spliced raw into the JSON, so it must start with a comma.
        c.outputStream.use { it.write("""{"email":"$email","password":"$password"$profile}""".toByteArray()) }
        // Only 201 is accepted; any other answer fails at once.
        check(c.responseCode == 201)
    }

    /**
     * nanoTime keeps the addresses apart between tests in one run.
     */
    fun email() = "u${System.nanoTime()}@example.org"

    /** Fakes time passed since the app went to the background: the time it stored moves back by [seconds]. */
    fun awayFor(seconds: Int) = UserSettings.userPrefs.run { edit().putLong("WENT_TO_BACKGROUND_TIME", getLong("WENT_TO_BACKGROUND_TIME", 0) - seconds * 1000L).commit() }

    /**
     * Logged out, no PIN, no Facebook session: the state these tests start from and leave; after the app start's loads,
     * which a logout while they run would leave without their token and terms hints.
     */
    fun reset() {
        startedApp()
        UserSettings.logout()
        UserSettings.setLockCode("")
        // Ends a Facebook session too, so no test starts logged in through it.
        LoginManager.getInstance().logOut()
    }
}
