package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.android.support.AndroidSupportInjection
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.InformationDialog

@Suppress("unused")
/**
 * The base [Fragment] for all fragments.
 */
abstract class BaseFragment : Fragment(), IBaseView {
    /**
     * The [InformationDialog] for this [Fragment].
     */
    var informationDialog: InformationDialog? = null

    override fun getMContext(): Context? {
        return context
    }

    override fun onAttach(context: Context?) {
        // Injection must come before super.onAttach so injected presenters exist before onCreate.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Fails with a cast error if the host activity is not an ABaseActivity.
     */
    override fun toggleLoading(loading: Boolean, message: String?) {
        if (loading) {
            (activity as ABaseActivity).showLoadingOverlayFragment()
        } else {
            (activity as ABaseActivity).hideLoadingOverlayFragment()
        }
    }

    /**
     * Calls [closeExistingDialog]() and then creates a new [InformationDialog].
     *
     * @param title the title of the dialog
     * @param message the message of the dialog
     */
    fun showInformationDialog(title: String, message: String) {
        // Only one information dialog is kept; any open one is dismissed first.
        closeExistingDialog()
        informationDialog = InformationDialog.newInstance(title, message).apply {
            setOnDismissListener(object : InformationDialog.OnDismissListener {
                override fun onDismiss() {
                    // The reference is cleared on dismiss, so closeExistingDialog does nothing
                    // once the dialog is gone.
                    informationDialog = null
                }
            })
        }
        informationDialog?.show(fragmentManager, "InformationDialog")
    }

    /**
     * Dismisses active [InformationDialog].
     */
    private fun closeExistingDialog() {
        informationDialog?.dismiss()
    }
}
