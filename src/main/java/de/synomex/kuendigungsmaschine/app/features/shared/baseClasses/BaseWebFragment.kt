/*
 * Keeps the HTML text in a field and puts it into the WebView once both the text and the view
 * exist. The content setter and onViewCreated each call showContent, which returns early while the
 * text is null or no view has been created yet. The banner's visibility is set from the boolean
 * argument each time a view is created, and it stays hidden when the argument is missing.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import de.synomex.kuendigungsmaschine.R

/**
 * Shows a web text as HTML, below a banner when the argument "banner" is set.
 */
class BaseWebFragment : BaseFragment() {

    var content: String? = null
        set(value) {
            field = value
            showContent()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_base_web, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.base_web_banner).visibility =
            if (arguments?.getBoolean(ARG_BANNER) == true) View.VISIBLE else View.GONE
        showContent()
    }

    private fun showContent() {
        val html = content ?: return
        // With no view yet, or no WebView in it, the safe calls skip loading and the text waits in
        // the field.
        view?.findViewById<WebView>(R.id.base_web_webview)?.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
    }

    companion object {
        const val ARG_BANNER = "banner"

        fun newInstance(): BaseWebFragment = BaseWebFragment()
    }
}
