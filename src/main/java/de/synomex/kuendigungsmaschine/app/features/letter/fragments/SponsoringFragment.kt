/*
 * Shows a sponsoring offer, built from the sponsoring model that PricesResponse extracts from the
 * presenter's price list. The fragment fills two buttons and a WebView from that model. Whenever
 * the fragment resumes without such a model, it leaves the screen by calling the activity's back
 * handling.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.fragment.app.Fragment

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.data.models.PricesResponse

class SponsoringFragment : Fragment() {

    /**
     * Uses a safe cast, so this is null rather than throwing when the host is not a
     * LetterActivity.
     */
    private val letterActivity get() = activity as? LetterActivity

    override fun onResume() {
        super.onResume()
        // This is checked again on every resume, so the screen closes itself whenever the price
        // list yields no sponsoring model.
        val sponsoringModel = PricesResponse.getSponsoringModel(letterActivity?.letterPresenter?.pricesResponseList)

        if (sponsoringModel == null) {
            letterActivity?.onBackPressed()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_sponsoring, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Unlike onResume, this throws if the host is not a LetterActivity. When there is no
        // model, the buttons and web view keep their layout defaults until onResume navigates
        // back.
        var sponsoringModel = PricesResponse.getSponsoringModel(letterActivity!!.letterPresenter.pricesResponseList)
        sponsoringModel?.let { model ->
            requireView().findViewById<CustomFontButton>(R.id.sponsor_yes_button).setText(model.sponsoringAcceptButtonLabel)
            requireView().findViewById<CustomFontButton>(R.id.sponsor_no_button).setText(model.sponsoringRejectButtonLabel)
            requireView().findViewById<WebView>(R.id.sponsor_webView).loadData(
                    model.sponsoringHtml, "text/html; charset=UTF-8", null)
            requireView().findViewById<WebView>(R.id.sponsor_webView).settings.javaScriptEnabled = true
        }
    }
}
