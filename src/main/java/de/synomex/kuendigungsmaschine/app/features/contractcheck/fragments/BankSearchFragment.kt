/*
 * Fetches a wizard session from the backend and loads a wizard page into a JavaScript-enabled
 * WebView that exposes a bridge object named "Android". When the page calls finish, the session
 * key and transaction from that response go to the host activity. onViewCreated sets up the
 * WebView before requesting content, so the bridge is in place when the page loads. The loading
 * indicator stays visible until the request succeeds or fails.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.data.oldRepository.SynomexCallback
import de.synomex.kuendigungsmaschine.data.oldRepository.RestAdapterConfiguration
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import org.json.JSONObject

class BankSearchFragment : BaseFragment() {

    private var listener: OnBankSearchFragmentInteractionListener? = null

    /**
     * Set from the session response; finish reports whatever values are held when the page calls
     * it.
     */
    private var wizardSessionKey = ""
    private var transaction = ""

    private val jsInterface = object {
        @JavascriptInterface
        fun finish() {
            if (listener != null) {
                listener!!.onBankSelected(wizardSessionKey, transaction)
            }
        }

        // Aborting the wizard needs no handling
        @JavascriptInterface
        fun abort() {

        }

        // Receives an error code from the page; the body takes no action.
        @JavascriptInterface
        fun error(errorCode: String) {

        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bank_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        setupWebView()
        requestWebViewContent()
    }

    fun setupWebView() {
        val webView = view.findViewById<WebView>(R.id.abo_bank_search_webview)
        val webSettings = webView.settings
        // Needed so the wizard page can run scripts and reach the bridge.
        webSettings.javaScriptEnabled = true

        // A bridge added with addJavascriptInterface is seen only by pages loaded after the call,
        // which holds here because loading waits for the session response.
        view.findViewById<WebView>(R.id.abo_bank_search_webview).addJavascriptInterface(jsInterface, "Android")
    }

    private fun requestWebViewContent() {
        toggleLoading(true)

        // GET request without a body; the response must hold the session key and transaction.
        RestAdapterHelper.makeRequest("contract_check/session", null, RestAdapterConfiguration.Method.GET,
                object : SynomexCallback<Any> {
                    override fun onResponse(res: String) {
                        toggleLoading(false)

                        // Throws JSONException if the body is not JSON or lacks either key.
                        val json = JSONObject(res)

                        this@BankSearchFragment.wizardSessionKey = json.getString("wizard_session_key")
                        this@BankSearchFragment.transaction = json.getString("transaction")

                        // The page is built from the session key and loaded as an HTML string.
                        view.findViewById<WebView>(R.id.abo_bank_search_webview).loadDataWithBaseURL("", createWizardContent(wizardSessionKey), "text/html", "UTF-8", "")
                    }

                    // On failure only the loading indicator is hidden, and the WebView stays
                    // empty.
                    override fun onFailure(errorReason: String) {
                        toggleLoading(false)
                    }
                })
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnBankSearchFragmentInteractionListener) {
            listener = context
        } else {
            // A host that does not implement the listener fails here at attach time.
            throw RuntimeException(context!!.toString() + " must implement OnBankSearchFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnBankSearchFragmentInteractionListener {
        fun onBankSelected(wizardSessionKey: String, transaction: String)
    }

    companion object {

        const val TAG = "BankSearchFragment"

        /**
         * Takes no arguments, because the session comes from the backend after the view is
         * created.
         */
        fun newInstance(): BankSearchFragment {
            val fragment = BankSearchFragment()
            return fragment
        }
    }
}
