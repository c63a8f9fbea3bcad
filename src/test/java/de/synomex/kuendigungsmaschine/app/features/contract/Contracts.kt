package de.synomex.kuendigungsmaschine.app.features.contract

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.features.Screens
import de.synomex.kuendigungsmaschine.startedApp
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.UserAuthentication
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.LoginHelper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** Steps the contract tests share: accounts made as the web site would, the login, the way in from the app's start. */
object Contracts {
    const val PASSWORD = "geheim1"
    private val mapper = ObjectMapper()

    /** Logged out, with no token kept: the state each test starts from and leaves. */
    fun reset() = Screens.reset()

    /**
     * This goes to the test server directly, as the web site would, without the app. Any status of
     * 400 or more fails the test. An empty body reads as an empty JSON object, so callers can
     * still use path on it.
     */
    fun call(method: String, path: String, body: String? = null, token: String? = null): JsonNode {
        val c = URL(TestApp.server.baseUrl + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { c.doOutput = true; c.setRequestProperty("Content-Type", "application/json"); c.outputStream.use { o -> o.write(it.toByteArray()) } }
        // The status is checked before the body is read, since inputStream throws on error
        // statuses.
        check(c.responseCode < 400) { "$method $path: ${c.responseCode}" }
        return mapper.readTree(c.inputStream.readBytes().takeIf { it.isNotEmpty() } ?: "{}".toByteArray())
    }

    /** A registered account (made on the web site) and its token. */
    fun account(email: String): String {
        call("POST", "register", """{"email":"$email","password":"$PASSWORD"}""")
        // The token from the e-mail login lets callers add contracts for this account.
        return call("POST", "auth-tokens", """{"method":"email","email":"$email","password":"$PASSWORD"}""").path("token").asText()
    }

    fun contract(token: String, json: String): Int = call("POST", "contracts", json, token).path("id").asInt()

    /**
     * Logs in as the app does once the credentials are known (LoginHelper: token dropped, GET me),
     * after the app start's token request (for its terms hints) has come back, as a user would.
     */
    fun login(email: String) {
        // The app start's own token request comes back first, so it cannot overlap the login
        // below.
        startedApp()
        var done = false
        // The callback sets done, which the wait below polls.
        LoginHelper.login(UserAuthentication().apply { this.email = email; password = PASSWORD }) { _, _ -> done = true }
        TestApp.waitFor("login") { done }
    }

    /** The e-mail of the user logged in. */
    fun loggedIn() = UserSettings.getEmailAuthorization()!!

    /** From the app's start: the launcher's drawer entry "contracts", then the list once loaded. */
    fun contractScreen(): ContractActivity {
        val a = Screens.open<ContractActivity>(Screens.drawer(1))
        TestApp.waitFor("the list") { rows(a).isNotEmpty() }
        return a
    }

    /** The rows [rv] shows, laid out. */
    fun rows(rv: RecyclerView?): List<View> {
        // A list not yet inflated counts as having no rows.
        if (rv == null) return emptyList()
        // Pending main-thread work runs first, then a fixed 1080 by 4000 layout pass makes the
        // list create the rows that fit. Only those laid-out children are returned.
        shadowOf(Looper.getMainLooper()).idle()
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 4000)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    fun rows(a: Activity): List<View> = rows(a.findViewById<RecyclerView>(R.id.contractsRecyclerView))

    /** The providers of the contract cards the list shows. */
    fun providers(a: Activity) = rows(a).mapNotNull { it.findViewById<TextView>(R.id.provider)?.text?.toString() }

    /** The contract card showing [provider]. */
    fun card(a: Activity, provider: String): View = rows(a).first { it.findViewById<TextView>(R.id.provider)?.text?.toString() == provider }

    /** The row of [rv] showing [text]. */
    fun row(rv: RecyclerView?, text: String): View = rows(rv).first { texts(it).contains(text) }

    fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The dialog fragment shown under [tag], in the activity or any of its fragments. */
    fun dialog(a: FragmentActivity, tag: String): DialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        // Nested fragments are searched depth first, and the first match under the tag wins.
        fun find(fm: FragmentManager): DialogFragment? = fm.findFragmentByTag(tag) as? DialogFragment
                ?: fm.fragments.asSequence().mapNotNull { find(it.childFragmentManager) }.firstOrNull()
        return find(a.supportFragmentManager)
    }

    /** A tap on the clickable phrase [phrase] of [view]. */
    fun clickPhrase(view: TextView, phrase: String) {
        val text = view.text as Spanned
        // This throws if no clickable span covers exactly the phrase.
        text.getSpans(0, text.length, ClickableSpan::class.java).first { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) == phrase }.onClick(view)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun overlayShown(a: Activity) = a.findViewById<View>(R.id.abo_loading_fragment).visibility == View.VISIBLE

    /** A pull on [swipe]: Robolectric cannot run the gesture's animation, whose end calls the refresh listener. */
    fun pull(swipe: SwipeRefreshLayout) {
        // The private listener field is read by reflection, so a rename in the library breaks
        // every pull.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    fun toast() = ShadowToast.getTextOfLatestToast()?.toString()

    /** The next screen [a] starts, once started (some starts wait for a network answer). */
    fun started(a: Activity): Intent {
        var i: Intent? = null
        // Each read takes the started intent, so the loop keeps it once one arrives.
        TestApp.waitFor("the next screen") { i = shadowOf(a).nextStartedActivity; i != null }
        return i!!
    }

    fun click(v: View) {
        // The main looper is drained so that work the click posts has run before the next step.
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
