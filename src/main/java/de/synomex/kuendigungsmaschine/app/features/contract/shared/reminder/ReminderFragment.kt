/*
 * Wrapper fragment that hosts one of two reminder editors as a child and caches a reminder in
 * mReminder. The first reminder comes from the host through onReminderRequested and is asked for
 * only once. On a switch, the shown child's reminder replaces the cache so the next child starts
 * from it. getReminder prefers the shown child's value and falls back to the cache.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.EnterReminderFragment
import de.synomex.kuendigungsmaschine.app.interfaces.IReminderFragment
import de.synomex.kuendigungsmaschine.app.interfaces.OnChangeListener
import de.synomex.kuendigungsmaschine.data.models.Reminder

/**
 * Reminder step: shows the reminder either calculated from start, duration and notice period
 * (CalculateReminderFragment) or entered as a date with a repeat interval (EnterReminderFragment);
 * each child offers a link to switch to the other. The host reads the result through getReminder.
 */
class ReminderFragment : BaseFragment(), IReminderFragment,
        CalculateReminderFragment.OnCalculateReminderFragmentInteractionListener,
        EnterReminderFragment.OnEnterReminderFragmentInteractionListener {

    /**
     * Read from the arguments in onCreate and passed to every child this fragment creates.
     */
    private var isEditable = false
    private var mReminder: Reminder? = null
    private var mListener: OnReminderFragmentInteractionListener? = null

    /**
     * Fails fast when the host does not implement the listener; EditContractActivity does.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnReminderFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnReminderFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, onChange goes nowhere, and onReminderRequested throws unless a reminder is
        // already cached.
        mListener = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isEditable = arguments?.getBoolean(ARG_EDITABLE) ?: false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reminder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty container means a first start; after recreation the restored child is kept.
        if (childFragmentManager.findFragmentById(R.id.abo_reminder_container) == null) {
            // A custom reminder opens the date editor; any other opens the calculation.
            showChild(if (onReminderRequested().isCustom) EnterReminderFragment.newInstance(isEditable)
                    else CalculateReminderFragment.newInstance(isEditable))
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.setTitle(R.string.abo_reminder_title)
    }

    private fun showChild(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.abo_reminder_container, fragment).commit()
    }

    /**
     * The reminder as edited in the shown child, or the host's reminder before a child exists.
     */
    override fun getReminder(): Reminder? {
        // The child is read as IReminderFragment, and a null reminder from it also falls back to
        // mReminder.
        return (childFragmentManager.findFragmentById(R.id.abo_reminder_container) as IReminderFragment?)?.reminder ?: mReminder
    }

    override fun onReminderRequested(): Reminder {
        // The first call asks the host and caches the answer; later calls return that same object.
        return mReminder ?: mListener!!.onReminderRequested().also { mReminder = it }
    }

    override fun onSwitchToEnterReminderClicked() {
        switchChild(EnterReminderFragment.newInstance(isEditable))
    }

    override fun onSwitchToCalculateReminderClicked() {
        switchChild(CalculateReminderFragment.newInstance(isEditable))
    }

    /**
     * The next child starts from what the user set in the current one.
     */
    private fun switchChild(fragment: Fragment) {
        // Cached before the replace, which the fragment manager applies later; a null from the
        // child keeps the old cache.
        getReminder()?.let { mReminder = it }
        showChild(fragment)
        // Tells the host that a switch happened; EditContractActivity ignores it.
        onChange()
    }

    override fun onChange() {
        mListener?.onChange()
    }

    interface OnReminderFragmentInteractionListener : OnChangeListener {
        fun onReminderRequested(): Reminder
    }

    companion object {
        private const val ARG_EDITABLE = "ARG_EDITABLE"

        @JvmStatic
        fun newInstance(isEditable: Boolean): ReminderFragment {
            val fragment = ReminderFragment()
            // Arguments survive recreation, so onCreate can read the flag back.
            fragment.arguments = Bundle().apply { putBoolean(ARG_EDITABLE, isEditable) }
            return fragment
        }
    }
}
