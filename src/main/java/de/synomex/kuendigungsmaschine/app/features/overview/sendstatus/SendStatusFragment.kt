/*
 * Reads a deliverable identifier from its arguments and asks the presenter for that cancellation's
 * details. It fills the status icon, texts and two PDF buttons from the returned SentFax. The fax
 * is kept, so the buttons download the letter or receipt of the latest result. The presenter then
 * hands a local file to showPDF, which opens it through the FileProvider in a viewer. The first
 * load passes refresh false and pull to refresh passes true. Errors end both the refresh spinner
 * and the loading overlay.
 */
package de.synomex.kuendigungsmaschine.app.features.overview.sendstatus

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.data.models.SentFax

import java.io.File

import javax.inject.Inject

/**
 * Delivery status of one sent cancellation: status texts, and the letter and the transmission
 * receipt as PDF files opened in a PDF viewer. Pull to refresh asks the server again.
 */
class SendStatusFragment : BaseFragment(), SendStatusFragmentPresenterContract.View {

    @Inject
    lateinit var presenter: SendStatusFragmentPresenterContract.Presenter

    /**
     * Taken from the arguments. It is null when the fragment was created without one, and then
     * every load shows an error.
     */
    private var identifier: String? = null
    /**
     * Null until the first details arrive, so button taps before then do nothing.
     */
    private var fax: SentFax? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identifier = arguments?.getString(ARG_IDENTIFIER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_send_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setTitle(R.string.send_status_title)
        view.findViewById<SwipeRefreshLayout>(R.id.send_status_refresh).setOnRefreshListener { load(true) }
        view.findViewById<View>(R.id.send_status_pdf_button).setOnClickListener {
            // Acts only when both the fax and its pdf URL exist; for an empty URL the button is
            // hidden anyway.
            fax?.let { f -> f.pdf?.let { presenter.downloadFile(f, it) } }
        }
        view.findViewById<View>(R.id.send_status_receipt_button).setOnClickListener {
            fax?.let { f -> f.receipt?.let { presenter.downloadFile(f, it, true) } }
        }
        load(false)
    }

    private fun load(refresh: Boolean) {
        val id = identifier
        // The refresh flag goes to the presenter. With no identifier, showError is called without
        // a message.
        if (id != null) presenter.requestCancellationDetail(id, refresh) else showError()
    }

    override fun cancellationDetailRecieved(fax: SentFax) {
        this.fax = fax
        // Must only be called while the view exists, because requireView throws otherwise.
        val view = requireView()
        val details = fax.statusDetails
        view.findViewById<ImageView>(R.id.send_status_icon).setImageResource(
                if (details?.icon == "success") R.drawable.ic_big_check else R.drawable.abo_step_inactive)
        // When the server sends no status details, the headline is the raw status and the subtext
        // is the provider name. The time line is then empty.
        view.findViewById<TextView>(R.id.send_status_headline).text = details?.textHeadline ?: fax.status
        view.findViewById<TextView>(R.id.send_status_time).text = details?.textTime
        view.findViewById<TextView>(R.id.send_status_subtext).text = details?.textSubtext ?: fax.providerName
        showButton(view.findViewById(R.id.send_status_pdf_button), fax.pdf, details?.textPdfButton, R.string.send_status_pdf)
        showButton(view.findViewById(R.id.send_status_receipt_button), fax.receipt, details?.textReceiptButton, R.string.send_status_receipt)
    }

    private fun showButton(button: Button, url: String?, text: String?, defaultText: Int) {
        // A null or empty URL hides the button. For example, a fax whose receipt is "" shows only
        // the letter button.
        button.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The server's button text wins; otherwise the local string resource is used.
        button.text = text ?: getString(defaultText)
    }

    override fun toggleRefreshing(value: Boolean) {
        // The view is null when a reply arrives after onDestroyView, and then this call does
        // nothing.
        view?.findViewById<SwipeRefreshLayout>(R.id.send_status_refresh)?.isRefreshing = value
    }

    override fun showPDF(file: File) {
        val context = requireContext()
        // The authority must match the FileProvider declared as packageName plus ".fileprovider".
        // getUriForFile throws IllegalArgumentException for a file outside that provider's
        // configured paths.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Reached when no installed app handles application/pdf.
            showError(R.string.send_status_no_pdf_viewer)
        }
    }

    /**
     * The presenter leaves the overlay and the refresh indicator on after an error; both end here.
     */
    override fun showError(message: String?) {
        // Names BaseFragment explicitly to pick its showError implementation.
        super<BaseFragment>.showError(message)
        toggleRefreshing(false)
        // Skipped when the fragment is detached, for example when an error arrives after the
        // fragment has left its activity.
        if (activity != null) toggleLoading(false)
    }

    companion object {
        const val TAG = "SendStatusFragment"
        private const val ARG_IDENTIFIER = "ARG_IDENTIFIER"

        @JvmStatic
        fun newInstance(identifier: String?): SendStatusFragment {
            val fragment = SendStatusFragment()
            // Arguments survive recreation, so onCreate reads the identifier again from here.
            fragment.arguments = Bundle().apply { putString(ARG_IDENTIFIER, identifier) }
            return fragment
        }
    }
}
