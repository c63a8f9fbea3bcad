// Stands in for the bank-access service's wizard script (xs2a.js), which can't run here: it takes
// the wizard session from the page the app loaded into its WebView and calls the page's "Android"
// bridge as the script does when the user finishes, aborts or meets an error.
package services

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf

object BankWizard {
    fun finish(webView: WebView) = call(webView, "finish")

    fun abort(webView: WebView) = call(webView, "abort")

    fun error(webView: WebView, errorCode: String) = call(webView, "error", errorCode)

    /** The session key the page hands to the wizard (data-xs2a), or null without a wizard page. */
    fun sessionKey(webView: WebView): String? = shadowOf(webView).lastLoadDataWithBaseURL?.data
        ?.let { Regex("data-xs2a=\"([^\"]+)\"").find(it)?.groupValues?.get(1) }

    private fun call(webView: WebView, name: String, vararg args: String) {
        checkNotNull(sessionKey(webView)) { "no wizard session on the page" }
        val bridge = checkNotNull(shadowOf(webView).getJavascriptInterface("Android")) { "no Android bridge" }
        // Like a WebView, only methods marked @JavascriptInterface are reachable from the page.
        val method = bridge.javaClass.methods.single { it.name == name && it.parameterCount == args.size }
        check(method.isAnnotationPresent(JavascriptInterface::class.java)) { "$name is not exposed to JavaScript" }
        method.isAccessible = true
        // Runs on the calling thread; a WebView calls bridge methods on a background thread.
        method.invoke(bridge, *args)
    }
}
