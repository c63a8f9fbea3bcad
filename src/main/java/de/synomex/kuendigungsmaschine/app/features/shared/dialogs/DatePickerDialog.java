/*
 * Shows a dialog with a date picker and reports the chosen date to the fragment set as its target.
 * A caller creates it with newInstance, sets a target fragment and request code, and shows it.
 * onCreate then reads the listener, the request code and the starting date. Once the views exist,
 * setup fills the picker and setListeners wires the buttons. Confirming passes the request code
 * and the picked date to the target and dismisses the dialog, while cancelling only cancels it.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.picker.CustomDatePicker;

import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_date_picker_dialog)
public class DatePickerDialog extends DialogFragment {

    public static final String TAG = "DatePickerDialog";

    public interface OnDatePickedListener {
        void onDatePicked(int requestCode, Date date);
    }

    @ViewById(R.id.abo_date_picker_confirm)
    Button mConfirmButton;

    @ViewById(R.id.abo_date_picker_cancel)
    Button mCancelButton;

    @ViewById(R.id.abo_date_picker_date_picker)
    CustomDatePicker mDatePicker;

    private OnDatePickedListener mListener;
    private Date mDate;

    private int mRequestCode;

    private static final String ARG_DATE = "ARG_DATE";

    /**
     * Stores the starting date under ARG_DATE, and a null date makes the picker open on today. It
     * returns the subclass so that the annotated fields get bound to their views.
     */
    public static DatePickerDialog_ newInstance(Date date) {
        DatePickerDialog_ fragment = new DatePickerDialog_();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATE, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A target that does not implement the listener makes this cast throw
            // ClassCastException, which is rethrown with the target's name in the message.
            mListener = (OnDatePickedListener) getTargetFragment();
            mRequestCode = getTargetRequestCode();
            if (getArguments() != null) {
                mDate = (Date) getArguments().getSerializable(ARG_DATE);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(getTargetFragment().toString() + " must implement OnDatePickedListener");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the target fragment once the dialog is destroyed, so it is not
        // kept after that point.
        mListener = null;
    }

    @AfterViews
    void setup() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        Calendar calendar = Calendar.getInstance();
        if (mDate != null) {
            calendar.setTime(mDate);
        }
        // Calendar months are zero-based, and the confirm handler feeds getMonth back into
        // Calendar.set, so both directions use the same month numbering.
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }


    @AfterViews
    void setListeners() {
        mConfirmButton.setOnClickListener(v -> {
            int day = mDatePicker.getDayOfMonth();
            int month = mDatePicker.getMonth();
            int year = mDatePicker.getYear();

            // Calendar.getInstance starts from the current moment and set replaces only year,
            // month and day, so the reported Date keeps the current time of day rather than
            // midnight.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);

            mListener.onDatePicked(mRequestCode, calendar.getTime());
            getDialog().dismiss();
        });

        mCancelButton.setOnClickListener(v -> getDialog().cancel());
    }
}
