package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable

/**
 * The base [DialogFragment] for all [DialogFragment]s.
 */
abstract class BaseDialogFragment : DialogFragment(), IBaseView {
    /**
     * Disposable for observables.
     * Gets cleared in [onStop].
     */
    protected val disposable = CompositeDisposable()
    /**
     * The [AlertDialog.Builder] for this [DialogFragment].
     */
    protected lateinit var builder: AlertDialog.Builder

    override fun getMContext(): Context? {
        return context
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder is set up before the dialog is created, so subclasses may use it only after
        // calling super.onCreateDialog.
        builder = AlertDialog.Builder(activity)
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Override this method to do [Dialog] and [DialogFragment] specific stop jobs.
     * Make sure to call `super.onStop()`!
     */
    override fun onStop() {
        // Subscriptions are cleared before the fragment stops so callbacks never reach a stopped
        // dialog. clear keeps the composite usable for the next start.
        disposable.clear()
        super.onStop()
    }

    override fun onAttach(context: Context?) {
        // Injection must come before super.onAttach so members are ready for the rest of the
        // lifecycle.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * Dialogs show no loading indicator, so this is a no-op.
     */
    override fun toggleLoading(loading: Boolean, message: String?) {}
}
