package de.synomex.kuendigungsmaschine.app.features.shared.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import de.synomex.kuendigungsmaschine.R

/**
 * The start screen announced by the settings: headline, HTML content and a button that closes it,
 * unless the button is hidden. A blocking start screen cannot be cancelled by back or a tap outside.
 */
class StartscreenDialog : InformationDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the inflated button exists.
        if (arguments?.getBoolean(ARG_BUTTON_HIDDEN) == true) {
            view.findViewById<View>(R.id.abo_information_dialog_button).visibility = View.GONE
        }
    }

    companion object {

        private const val ARG_BUTTON_HIDDEN = "ARG_BUTTON_HIDDEN"

        @JvmStatic
        fun newInstance(headline: String?, content: String?, isBlocking: Boolean, isButtonHidden: Boolean, buttonTitle: String?): DialogFragment {
            return StartscreenDialog().apply {
                // Null headline and content become empty strings; the flag joins the parent's
                // arguments.
                arguments = InformationDialog.newInstance(headline ?: "", content ?: "", buttonTitle).arguments?.apply {
                    putBoolean(ARG_BUTTON_HIDDEN, isButtonHidden)
                }
                // A blocking start screen ignores back and taps outside.
                isCancelable = !isBlocking
            }
        }
    }
}
