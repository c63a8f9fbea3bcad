/*
 * Shows a two-button confirmation dialog whose heading, message and button labels come from an
 * arguments Bundle. newInstance builds that Bundle, and onCreate reads it back. The click
 * callbacks are not stored in the Bundle but in plain fields set through the two setters.
 * onViewCreated copies the texts into the inflated layout and attaches whichever listeners are set
 * at that moment. Callers therefore create the dialog with newInstance, set both listeners and
 * then show it.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs

import android.os.Bundle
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
 * Dialog with two buttons to confirm an action
 */
class ConfirmationDialog : DialogFragment() {

    /**
     * Filled from arguments in onCreate; they stay null when no arguments were set.
     */
    private var title: String? = null
    private var text: String? = null
    private var positiveButton: String? = null
    private var negativeButton: String? = null

    /**
     * Held only in memory, not in arguments, and null until the matching setter runs; a null
     * listener leaves its button without a click action.
     */
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the four keys written by newInstance; a missing key yields null.
        arguments?.let {
            title = it.getString(ARG_TITLE)
            text = it.getString(ARG_TEXT)
            positiveButton = it.getString(ARG_POSITIVE_BUTTON)
            negativeButton = it.getString(ARG_NEGATIVE_BUTTON)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_confirmation_dialog, container, false)
    }

    /** Initialize fragment elements  */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hide dialog title
        dialog!!.window?.requestFeature(Window.FEATURE_NO_TITLE)

        // Set text-elements
        (requireView().findViewById<View>(R.id.abo_confirmation_dialog_heading) as CustomFontTextView).text = title
        (requireView().findViewById<View>(R.id.abo_confirmation_dialog_information) as CustomFontTextView).text = text
        (requireView().findViewById<View>(R.id.abo_confirmation_dialog_confirm) as CustomFontButton).text = positiveButton
        (requireView().findViewById<View>(R.id.abo_confirmation_dialog_cancel) as CustomFontButton).text = negativeButton

        // Make button clickable
        requireView().findViewById<View>(R.id.abo_confirmation_dialog_confirm).setOnClickListener(positiveListener)
        // Listeners set after this point are not attached, because the setters only update the
        // fields.
        requireView().findViewById<View>(R.id.abo_confirmation_dialog_cancel).setOnClickListener(negativeListener)
    }

    /** Set the call back to be performed on click on the positive button  */
    fun setPositiveClickListener(positiveClickListener: View.OnClickListener) {
        positiveListener = positiveClickListener
    }

    /** Set the call back to be performed on click on the negative button  */
    fun setNegativeClickListener(negativeClickListener: View.OnClickListener) {
        negativeListener = negativeClickListener
    }

    companion object {

        const val TAG = "ConfirmationDialog"

        /**
         * Bundle keys shared by newInstance and onCreate, so both sides must use the same
         * constant.
         */
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_TEXT = "ARG_TEXT"
        private const val ARG_POSITIVE_BUTTON = "ARG_POSITIVE_BUTTON"
        private const val ARG_NEGATIVE_BUTTON = "ARG_NEGATIVE_BUTTON"

        /** Create new Instance of ConfirmationDialog with given parameters  */
        @JvmStatic
        fun newInstance(
            title: String,
            text: String,
            positiveButton: String,
            negativeButton: String
        ): ConfirmationDialog {
            val args = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_TEXT, text)
                putString(ARG_POSITIVE_BUTTON, positiveButton)
                putString(ARG_NEGATIVE_BUTTON, negativeButton)
                putString(ARG_TITLE, title)
            }
            // Arguments are attached before the fragment is added, so onCreate can read them.
            return ConfirmationDialog().apply {
                arguments = args
            }
        }
    }
}
