/*
 * Shows the partner offer (coop) attached to the provider of the current letter, which it reads
 * from the hosting LetterActivity's presenter. onViewCreated fills the headline, commercial
 * notice, HTML content and a dial button, then reports a screen-view tracking event through the
 * injected repository. Each lookup through the activity chains safe calls, so a missing activity,
 * letter, provider or coop yields null rather than throwing.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.data.models.TrackingEvent
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import kotlinx.android.synthetic.main.fragment_coop.*
import javax.inject.Inject

class CoopFragment : BaseFragment() {

    /**
     * Resolved on every access, so it is null while detached or when the host is not a
     * LetterActivity.
     */
    private val mLetterActivity: LetterActivity?
        get() = activity as? LetterActivity

    @Inject
    lateinit var repository : ISynoMexRepository

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coop, container, false)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        val coop = mLetterActivity?.letterPresenter?.letter?.provider?.coop

        coop_title_textView.text = coop?.partnerHeadline

        // Visibility is only ever set to VISIBLE here, so the notice keeps its layout default when
        // the coop is absent or not commercial.
        coop?.let {
            if (coop.isCommercial) coop_commercial_text.visibility = View.VISIBLE
        }

        coop_webView.loadData(coop?.partnerContent, "text/html; charset=UTF-8", null)

        val partnerPhone = coop?.partnerPhone
        val buttonText = String.format(getString(R.string.coop_phone_button_text), partnerPhone)
        abo_coop_call_info.text = buttonText

        // A null or empty number hides the whole call area.
        call_button_layout.visibility = if (TextUtils.isEmpty(partnerPhone)) View.GONE else View.VISIBLE

        coop_phone_button.setOnClickListener {
            activity?.let { activity ->
                activity.packageManager?.let { packageManager ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$partnerPhone")
                    // Checking resolveActivity first avoids an ActivityNotFoundException on
                    // devices with no dialer.
                    if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                    }
                }
            }
        }

        sendAppScreenCoopEvent()
    }

    /**
     * Fire-and-forget: onErrorComplete swallows tracking errors, and the subscription is not kept.
     */
    private fun sendAppScreenCoopEvent() {

        val trackingMap = mLetterActivity?.letterPresenter?.trackingMap
        val event = TrackingEvent("app-screen-coop", trackingMap)
        repository.trackEvent(event).onErrorComplete().subscribe()
    }
}
