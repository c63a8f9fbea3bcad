package de.synomex.kuendigungsmaschine.app.features.shared.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.DialogFragment

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView

import kotlin.jvm.JvmStatic

/**
 * Dialog to show an information with 1 button
 */
open class InformationDialog : DialogFragment() {

    /**
     * Interface to pass on the dismiss to the parent view
     */
    interface OnDismissListener {
        fun onDismiss()
    }

    private var mLister: OnDismissListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_information_dialog, container, false)
    }

    /** Initialize fragment elements  */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide dialog title
        if (dialog != null) {
            // The dialog window exists only when shown as a dialog; as an embedded fragment this
            // throws.
            dialog!!.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        } else {
            // Explicit failure when the fragment is used without a dialog.
            throw NullPointerException()
        }

        // Set text-elements
        (arguments?.getString(ARG_TITLE))?.let {
            (requireView().findViewById<View>(R.id.abo_information_dialog_heading) as CustomFontTextView).text = it
        }
        (arguments?.getString(ARG_INFO))?.let {
            (requireView().findViewById<View>(R.id.abo_information_dialog_information) as CustomFontTextView).text = Html.fromHtml(it)
        }
        (arguments?.getString(ARG_BUTTON))?.let {
            (requireView().findViewById<View>(R.id.abo_information_dialog_button) as CustomFontButton).text = it
        }

        // Set button to dismiss dialog
        requireView().findViewById<View>(R.id.abo_information_dialog_button).setOnClickListener {
            // Dismissing triggers onDismiss, which forwards the event to the registered listener.
            dialog!!.dismiss()
        }
    }

    /**
     * The listener is a plain field, so after recreation no listener is notified.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        mLister?.onDismiss()
    }

    /** Set the dismiss listener for the dialog to pass the event to the parent view  */
    fun setOnDismissListener(listener: OnDismissListener): InformationDialog {
        // Returns this so the call can be chained after newInstance.
        this.mLister = listener
        return this
    }

    companion object {

        const val TAG = "InformationDialog"

        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_INFO = "ARG_INFO"
        private const val ARG_BUTTON = "ARG_BUTTON"

        /**
         * Create new Instance of InformationDialog with given title and information
         *
         * @param title text displayed as title
         * @param information text displayed to convey information
         * @param button text displayed as button text
         */
        @JvmStatic
        fun newInstance(title: String, information: String, button: String? = null): InformationDialog {
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_INFO, information)
                // A null button text is stored as null and skipped in onViewCreated.
                putString(ARG_BUTTON, button)
            }
            return InformationDialog().apply {
                arguments = args
            }
        }
    }
}
