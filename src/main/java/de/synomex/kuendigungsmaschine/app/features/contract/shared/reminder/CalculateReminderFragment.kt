/*
 * Lets the user derive a contract reminder from a start date, a contract duration and a
 * cancellation period, instead of typing the reminder in directly. onCreate takes a copy of the
 * reminder supplied by the parent fragment, fills the amount and unit fields from it or keeps the
 * defaults, and clears its custom date and interval. onViewCreated shows the three values and,
 * only when editable, opens picker dialogs on tap. Picker results return through onDatePicked and
 * onDurationPicked, keyed by request code; they update the fields and labels and then call the
 * parent's onChange. getReminder writes the duration and cancellation period back into the copy as
 * "amount unit" strings with English unit words.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.DatePickerDialog
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.DurationPickerDialog
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ClickSpan
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.app.interfaces.IReminderFragment
import de.synomex.kuendigungsmaschine.app.interfaces.OnChangeListener
import de.synomex.kuendigungsmaschine.data.models.Reminder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * The chosen durations stay in the amount and unit fields and reach the reminder only when
 * getReminder runs, so the reminder's duration texts are current only after that call.
 */
class CalculateReminderFragment : Fragment(), IReminderFragment,
    DatePickerDialog.OnDatePickedListener, DurationPickerDialog.OnDurationPickedListener {

    /**
     * Copy of the parent's reminder, so reassigning its properties here leaves the parent's object
     * as it was until getReminder returns the copy.
     */
    private var mReminder: Reminder? = null
    private var mDurationAmount = 2
    /**
     * Units are held as German labels, which is what the labels show and the duration picker
     * receives; with no saved start date the defaults give "2 Jahre" and "3 Monate".
     */
    private var mDurationUnit: String? = "Jahre"
    private var mCancellationPeriodAmount = 3
    private var mCancellationPeriodUnit: String? = "Monate"
    /**
     * Stays false when the fragment was created without arguments.
     */
    private var isEditable = false
    lateinit var mListener: OnCalculateReminderFragmentInteractionListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_calculate_reminder, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Precondition: the parent fragment must implement the listener, otherwise this cast
        // throws a ClassCastException.
        mListener = parentFragment as OnCalculateReminderFragmentInteractionListener
        mReminder = mListener.onReminderRequested()?.copy()
        mReminder?.let {
            // no start date yet: default to today
            if (it.startDate == null) {
                val now = Calendar.getInstance()
                it.startDate = now.time
            }
            else {
                this.mDurationAmount = it.durationCount
                it.durationUnit?.let { durationUnit ->
                    this.mDurationUnit = durationUnit.german
                }
                this.mCancellationPeriodAmount = it.cancellationPeriodCount
                it.cancellationPeriodUnit?.let { durationUnit ->
                    this.mCancellationPeriodUnit = durationUnit.german
                }
            }

            // Any custom reminder date or interval already on the copy is dropped, so the reminder
            // returned later carries only calculated values.
            it.customReminderDate = null
            it.reminderInterval = ""
        }

        val args = arguments
        if (args != null) {
            isEditable = args.getBoolean(ARG_EDITABLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val tvReminderStartDate = requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_start_date)
        // Shown as day.month.four-digit year by convertDate.
        tvReminderStartDate.text = convertDate(mReminder!!.startDate)

        val tvReminderDuration = requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_duration)
        // For example, amount 2 with unit "Jahre" yields the text "2 Jahre".
        tvReminderDuration.text = convertDuration(mDurationAmount, mDurationUnit)

        val tvReminderCancellationPeriod = requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_cancellation_period)
        tvReminderCancellationPeriod.text = convertDuration(
            mCancellationPeriodAmount,
            mCancellationPeriodUnit
        )

        // Change the state by switching between the two views
        if (isEditable) {
            // Only in editable mode does this text become a link that asks the parent to switch to
            // manual reminder entry.
            requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_switch).clickify(
                "selbst eintragen",
                object : ClickSpan.OnClickListener {
                    override fun onClick() {
                        mListener.onSwitchToEnterReminderClicked()
                    }
                })
        } else {
            requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_switch).visibility = View.GONE
        }

        // Initialize button for setting date
        val btSetDate: () -> Unit = {
            if (isEditable) {
                showDatePicker(
                    REQUEST_START_DATE,
                    mReminder!!.startDate
                )
            }
        }

        // Both the value and its description label open the same picker, so either one can be
        // tapped.
        requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_start_date).setOnClickListener { btSetDate() }
        requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_start_date_description).setOnClickListener { btSetDate() }

        // Initialize button for setting duration
        val btSetDuration: () -> Unit = {
            if (isEditable) {
                showDurationPicker(
                    REQUEST_DURATION,
                    mDurationAmount,
                    mDurationUnit
                )
            }
        }

        requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_duration).setOnClickListener { btSetDuration() }
        requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_duration_description).setOnClickListener { btSetDuration() }

        // Initialize button for setting cancellation period
        val btSetCancellationPeriod: () -> Unit = {
            if (isEditable) {
                showDurationPicker(
                    REQUEST_CANCELLATION_PERIOD,
                    mCancellationPeriodAmount,
                    mCancellationPeriodUnit
                )
            }
        }

        requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_cancellation_period).setOnClickListener { btSetCancellationPeriod() }
        requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_cancellation_period_description).setOnClickListener { btSetCancellationPeriod() }
    }

    private fun showDurationPicker(requestCode: Int, amount: Int, unit: String?) {
        val newFragment = DurationPickerDialog.newInstance(amount, unit)
        // The target fragment and request code let the dialog call back into onDatePicked or
        // onDurationPicked here; the code tells apart duration and cancellation period, which
        // share one dialog type.
        newFragment.setTargetFragment(this, requestCode)
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AboDialog)
        newFragment.show(fragmentManager, "DurationPickerDialog")
    }

    private fun showDatePicker(requestCode: Int, date: Date) {
        val newFragment = DatePickerDialog.newInstance(date)
        newFragment.setTargetFragment(this, requestCode)
        newFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.AboDialog)
        newFragment.show(fragmentManager, "DatePickerDialog")
    }

    /**
     * Callback for when a date was picked and accepted.
     * @param requestCode the request code that was used when the dialog was invoked.
     * @param date the date which was chosen.
     */
    override fun onDatePicked(requestCode: Int, date: Date) {
        // Request codes other than REQUEST_START_DATE are ignored.
        when (requestCode) {
            REQUEST_START_DATE -> {
                // When the reminder's isSameDay check matches the current start date, nothing
                // changes and the parent is not notified.
                if (mReminder == null || mReminder!!.isSameDay(mReminder!!.startDate, date)) {
                    return
                }
                val btStartDate = requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_start_date)
                btStartDate.text = convertDate(date)
                mReminder?.startDate = date

                mListener.onChange()
            }
        }
    }

    /**
     * Callback for when a duration was picked and accepted.
     * @param requestCode the request code that was used when the dialog was invoked.
     * @param amount the amount of the duration.
     * @param unit the unit of the duration.
     */
    override fun onDurationPicked(requestCode: Int, amount: Int, unit: String) {
        when (requestCode) {
            REQUEST_DURATION -> {
                // Picking the values already shown returns early, so onChange fires only on a real
                // change.
                if (mDurationAmount == amount && mDurationUnit == unit) {
                    return
                }
                mDurationAmount = amount
                mDurationUnit = unit

                val btDuration = requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_duration)
                btDuration.text = convertDuration(amount, unit)

                mListener.onChange()
            }
            // Same steps as for the duration, applied to the cancellation-period fields and label.
            REQUEST_CANCELLATION_PERIOD -> {
                if (mCancellationPeriodAmount == amount && mCancellationPeriodUnit == unit) {
                    return
                }
                mCancellationPeriodAmount = amount
                mCancellationPeriodUnit = unit

                val btCancellationPeriod = requireView().findViewById<CustomFontTextView>(R.id.abo_create_contract_reminder_cancellation_period)
                btCancellationPeriod.text = convertDuration(amount, unit)

                mListener.onChange()
            }
        }
    }

    private fun translateDurationToEnglish(germanDuration: String?): String {
        // Matching ignores case, so "Monate" and "monate" both give "months"; null and any
        // unlisted label fall through to "years".
        when (germanDuration?.toLowerCase()) {
            "tag" -> return "day"
            "tage" -> return "days"
            "woche" -> return "week"
            "wochen" -> return "weeks"
            "monat" -> return "month"
            "monate" -> return "months"
            "jahr" -> return "year"
            "jahre" -> return "years"
        }
        return "years"
    }

    /**
     * Converts a duration to a string representation.
     * @param amount the amount of the duration.
     * @param unit the unit of the duration.
     * @return a string representation of the duration.
     */
    private fun convertDuration(amount: Int, unit: String?): String {
        // Puts one space between amount and unit, for example 3 and "months" gives "3 months".
        return String.format("%d %s", amount, unit)
    }

    /**
     * Converts a date to a string representation.
     * @param date the date.
     * @return a string representation of the date.
     */
    private fun convertDate(date: Date): String {
        // Pattern is two-digit day, two-digit month and four-digit year, separated by dots.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy")
        return dateFormat.format(date)
    }

    override fun getReminder(): Reminder? {
            // For example, 2 "Jahre" becomes "2 years" and 3 "Monate" becomes "3 months"; each
            // call overwrites these two fields on the same copy and returns that object.
            mReminder?.duration = convertDuration(mDurationAmount, translateDurationToEnglish(mDurationUnit!!))
            mReminder?.cancellationPeriod = convertDuration(mCancellationPeriodAmount, translateDurationToEnglish(mCancellationPeriodUnit!!))
            return mReminder
        }

    /**
     * Must be implemented by the parent fragment: it supplies the reminder to edit, receives the
     * switch request and, through OnChangeListener, the change notices.
     */
    interface OnCalculateReminderFragmentInteractionListener : OnChangeListener {

        fun onReminderRequested(): Reminder?
        fun onSwitchToEnterReminderClicked()
    }

    companion object {

        /**
         * Tag string kept with the fragment for callers that need a fixed name for it.
         */
        const val TAG = "CalculateReminderFragment"

        /**
         * Request code for the DatePickerDialog used to specify the start date of a reminder.
         */
        const val REQUEST_START_DATE = 1
        /**
         * Request code for the DurationPickerDialog used to specify the duration of a reminder.
         */
        const val REQUEST_DURATION = 2
        /**
         * Request code for the DurationPickerDialog used to specify the cancellation period of a reminder.
         */
        const val REQUEST_CANCELLATION_PERIOD = 3

        /**
         * Bundle key read in onCreate to set isEditable.
         */
        private const val ARG_EDITABLE = "ARG_EDITABLE"

        /**
         * Get a new created instance of this fragment.
         * @param isEditable `true` if the reminder date can be changed, `false` otherwise.
         * @return A CalculateReminderFragment based on the specified parameters.
         */
        @JvmStatic
        fun newInstance(isEditable: Boolean): CalculateReminderFragment {
            val fragment = CalculateReminderFragment()
            // Capacity of one matches the single editable flag stored in it.
            val bundle = Bundle(1)
            bundle.putBoolean(ARG_EDITABLE, isEditable)
            fragment.arguments = bundle
            return fragment
        }
    }
}
