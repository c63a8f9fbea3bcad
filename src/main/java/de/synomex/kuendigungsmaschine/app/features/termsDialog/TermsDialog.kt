/*
 * Dialog that shows terms of service, picked by a type argument, in two WebViews and records the
 * user's answer through TosHintsHandler. newInstance stores the type, and onCreateDialog loads the
 * matching header and body and wires the buttons. Accepting confirms the terms, reloads the hints,
 * then reports RESULT_OK to the target fragment. Cancelling aborts them. Links in the body open in
 * a nested dialog through the inner WebViewClient.
 */
package de.synomex.kuendigungsmaschine.app.features.termsDialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseDialogFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.WebviewDialog_
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler
import de.synomex.kuendigungsmaschine.common.showToast
import kotlinx.android.synthetic.main.fragment_terms_dialog.view.*
import javax.inject.Inject

@FragmentScope
class TermsDialog @Inject constructor() : BaseDialogFragment() {

    @Inject
    lateinit var tosHintsHandler: TosHintsHandler

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val instance = LayoutInflater.from(context).inflate(R.layout.fragment_terms_dialog, null)
        builder.setView(instance)

        // Without a TERMS_TYPE argument, for example when the dialog is created without
        // newInstance, the type falls back to send_fax.
        val termsType = arguments?.getString("TERMS_TYPE") ?: "send_fax"
        val tos = tosHintsHandler.getTosWithType(termsType)
        instance.terms_overlay_header.loadData(tos?.headline, "text/html; charset=UTF-8", null)
        instance.terms_overlay_webView.webViewClient = WebView()

        // The content's literal agb link is rewritten to an absolute address before loading, so
        // the WebViewClient below receives a URL containing agb.
        val termsHtml = tos?.content?.replace("http://#agb", "http://www.abc.com/agb")
        instance.terms_overlay_webView.loadData(termsHtml, "text/html; charset=UTF-8", null)
        // Color 0 is fully transparent, so the dialog background shows through both WebViews.
        instance.terms_overlay_header.setBackgroundColor(0)
        instance.terms_overlay_webView.setBackgroundColor(0)
        instance.terms_overlay_webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        instance.terms_overlay_header.setLayerType(View.LAYER_TYPE_SOFTWARE, null)


        // Dismisses first, then shows loading on the target fragment while confirmTos and
        // reloadTosHints run in sequence through andThen. The target's onActivityResult gets
        // targetRequestCode and RESULT_OK only after both complete.
        instance.terms_dialog_ok_button.setOnClickListener {
            dismiss()
            (targetFragment as? IBaseView)?.toggleLoading(true)
            tosHintsHandler.confirmTos(tos!!.tosId)
                    .andThen(tosHintsHandler.reloadTosHints())
                    .subscribe({
                        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, activity?.intent)
                        (targetFragment as? IBaseView)?.toggleLoading(false)
                    }, {
                        // On failure the error is logged, a toast is shown and loading is hidden;
                        // no result reaches the target fragment.
                        error -> Log.e("error", error.message)
                        dismiss()
                        activity?.showToast(getString(R.string.default_error_message))
                        (targetFragment as? IBaseView)?.toggleLoading(false)
                    })
        }

        instance.terms_dialog_cancel_button.setOnClickListener {
            dismiss()
            tosHintsHandler.abortTos(tos!!.tosId)
        }

        return builder.create()
    }


    /**
     * The hosting activity must be an ADrawerActivity, since the cast throws otherwise. The
     * message argument is ignored.
     */
    override fun toggleLoading(loading: Boolean, message: String?) {
        val activity = activity as ADrawerActivity
        if (loading) activity.showLoadingOverlayFragment()
        else activity.hideLoadingOverlayFragment()
    }

    companion object {
        @JvmStatic
        fun newInstance(termsType: String): TermsDialog {
            val bundle = Bundle()
            bundle.putString("TERMS_TYPE", termsType)
            val termsDialog = TermsDialog()
            termsDialog.arguments = bundle
            return termsDialog
        }
    }

    /**
     * Subclass of WebViewClient.
     * Overrides the shouldOverrideUrlLoading method.
     */
    inner class WebView : WebViewClient() {
        /**
         * Every URL load is intercepted and returns true, so the terms WebView never navigates
         * itself. A URL containing close is checked first and dismisses this dialog. URLs with agb
         * or privacy open the matching page in a WebviewDialog_. Any other URL opens that dialog
         * without a url argument.
         */
        override fun shouldOverrideUrlLoading(view: android.webkit.WebView?, url: String): Boolean {
            val webviewFragment = WebviewDialog_()
            val bundle = Bundle()
            when {
                url.contains("close") -> {
                    this@TermsDialog.dismiss()
                    return true
                }
                url.contains("agb") -> bundle.putString("url", "https://www.service.example/agb")
                url.contains("privacy") -> bundle.putString("url", "https://www.service.example/datenschutz")
            }
            webviewFragment.arguments = bundle
            webviewFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme)
            webviewFragment.show(childFragmentManager, "DialogFragment")
            return true
        }
    }

}
