/*
 * Shows a reminder as a sentence with its start date and interval and, when editable, lets the
 * user change both by tapping them. onCreate takes the reminder from the parent fragment, works on
 * a copy of it, and gives it a default date when none is set. setup then renders the text. Taps on
 * the date or interval open DatePickerDialog or OptionPickerDialog with this fragment as target.
 * Their results come back through onDatePicked and onOptionPicked, which update the copy, redraw
 * the text and notify the parent. getReminder returns the edited copy.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.OptionPickerDialog;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;
import de.synomex.kuendigungsmaschine.app.interfaces.IReminderFragment;
import de.synomex.kuendigungsmaschine.app.interfaces.OnChangeListener;
import de.synomex.kuendigungsmaschine.data.models.Reminder;
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.TranslationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_enter_reminder)
public class EnterReminderFragment extends Fragment implements IReminderFragment, DatePickerDialog.OnDatePickedListener, OptionPickerDialog.OnOptionPickedListener {

    public interface OnEnterReminderFragmentInteractionListener extends OnChangeListener {
        Reminder onReminderRequested();
        void onSwitchToCalculateReminderClicked();
    }

    public static final String TAG = "EnterReminderFragment";

    @ViewById(R.id.abo_create_contract_reminder)
    CustomFontTextView mReminderTextView;

    @ViewById(R.id.abo_reminder_switch)
    CustomFontTextView mSwitchTextView;

    private OnEnterReminderFragmentInteractionListener mListener;

    private Reminder mReminder;
    /**
     * Read from ARG_EDITABLE in onCreate. It stays false when no arguments were given, which
     * leaves the text without tap targets and the switch hidden.
     */
    private boolean isEditable = false;

    /**
     * Request codes that tell the two picker results apart when they come back to this fragment.
     */
    private static final int REQUEST_REMINDER_DATE = 1;
    private static final int REQUEST_INTERVAL = 2;

    private static final String ARG_EDITABLE = "ARG_EDITABLE";


    public static EnterReminderFragment_ newInstance(boolean isEditable) {
        EnterReminderFragment_ fragment = new EnterReminderFragment_();
        Bundle args = new Bundle(1);
        args.putBoolean(ARG_EDITABLE, isEditable);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment must implement the listener, otherwise this cast throws
        // ClassCastException. Without a parent or a reminder, the hosting activity is finished and
        // mReminder stays null, which setup checks for.
        mListener = (OnEnterReminderFragmentInteractionListener) getParentFragment();
        if (mListener == null || mListener.onReminderRequested() == null) {
            getActivity().finish();
            return;
        }

        // Edits are made on the object returned by copy, and that object is what getReminder
        // returns.
        mReminder = mListener.onReminderRequested().copy();
        // Without a custom date, default to a reminder three months from now
        if (mReminder.getCustomReminderDate() == null) {
            mReminder.setCustomReminderDate(dateFromNowInXMonth(3));
            mReminder.setReminderIntervalById(2);
        }

        if (getArguments() != null) {
            isEditable = getArguments().getBoolean(ARG_EDITABLE);
        }
    }

    private Date dateFromNowInXMonth(int x) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the current time of day and clamps the day of month, so the 31st plus
        // three months becomes the 30th when the target month has only 30 days.
        calendar.add(Calendar.MONTH, x);
        return calendar.getTime();
    }

    @AfterViews
    public void setup() {
        if (mReminder == null) {
            return;
        }
        updateReminderText();
        if (isEditable) {
            // Only the phrase "berechnen lassen" inside the switch text becomes a tap target, and
            // it leads to the parent's switch callback.
            mSwitchTextView.clickify("berechnen lassen", () -> mListener.onSwitchToCalculateReminderClicked());
        } else {
            mSwitchTextView.setVisibility(View.GONE);
        }

    }

    private void updateReminderText() {
        String interval = mReminder.getGermanReminderInterval();

        // The text reads "Ab dem " plus the formatted date, a line break, then the article, the
        // interval and a period.
        mReminderTextView.setText(
                convertReminderText(
                        mReminder.getCustomReminderDate(),
                        TranslationHelper.getIntervalArticle(interval),
                        interval
                )
        );

        if (isEditable) {
            // The date and interval links are built from the same strings just placed into the
            // text. They are set up again on every redraw, since updateReminderText runs after
            // each change.
            mReminderTextView.clickify(convertDate(mReminder.getCustomReminderDate()), () -> showDatePicker(REQUEST_REMINDER_DATE, mReminder.getCustomReminderDate()));
            mReminderTextView.clickify(interval, () -> showOptionPicker(REQUEST_INTERVAL, mReminder.getIntervalTranslationList().getGermanArrayList(), mReminder.getReminderIntervalIndex()));
        }
    }

    private void showOptionPicker(int requestId, ArrayList<String> options, int preSelectedId) {
        OptionPickerDialog optionPickerDialog = OptionPickerDialog.newInstance(options, preSelectedId);
        // The request code passed here is what onOptionPicked compares against REQUEST_INTERVAL.
        optionPickerDialog.setTargetFragment(this, requestId);
        optionPickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AboDialog);
        optionPickerDialog.show(getFragmentManager(), "OptionPickerDialog");
    }

    private void showDatePicker(int requestCode, Date date) {
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(date);
        // DatePickerDialog reads this target and request code in its onCreate and casts the target
        // to OnDatePickedListener, so the result reaches onDatePicked with REQUEST_REMINDER_DATE.
        datePickerDialog.setTargetFragment(this, requestCode);
        datePickerDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AboDialog);
        datePickerDialog.show(getFragmentManager(), DatePickerDialog.TAG);
    }


    @Override
    public void onDatePicked(int requestCode, Date date) {
        // The picked Date carries the current time of day, so comparing by day rather than by
        // instant keeps a re-pick of the same day from counting as a change and calling onChange.
        if (requestCode == REQUEST_REMINDER_DATE && !mReminder.isSameDay(mReminder.getCustomReminderDate(), date)) {
            mReminder.setCustomReminderDate(date);
            updateReminderText();
            mListener.onChange();
        }
    }

    private String convertDate(Date date) {
        // Uses the default locale and time zone. Day and month are padded to two digits, the year
        // has four, and the parts are separated by dots.
        return new SimpleDateFormat("dd.MM.yyyy").format(date);
    }

    private String convertReminderText(Date date, String prefix, String when) {
        return String.format("Ab dem %s\n%s %s.", convertDate(date), prefix, when);
    }

    @Override
    public void onOptionPicked(int requestCode, int selectedId) {
        // Choosing the interval that is already set does nothing, so onChange fires only on a real
        // change.
        if (requestCode == REQUEST_INTERVAL && mReminder.getReminderIntervalIndex() != selectedId) {
            mReminder.setReminderIntervalById(selectedId);
            updateReminderText();
            mListener.onChange();
        }
    }

    @Override
    public Reminder getReminder() {
        // Null if onCreate finished the activity before a reminder was copied.
        return mReminder;
    }
}
