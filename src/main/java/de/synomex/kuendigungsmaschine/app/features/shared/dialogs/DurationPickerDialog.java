/*
 * Dialog for picking a duration as an amount from 1 to 12 plus a unit of days, weeks, months or
 * years, with German labels. newInstance stores the starting amount and unit name. onCreate
 * resolves the target fragment as listener, reads the request code, and turns the unit name into
 * an index from 0 to 3. Once the views exist, setup configures both pickers and the buttons, and
 * onResume then moves the pickers to the stored amount and unit. Confirming hands the amount and
 * the displayed unit label to the target. The amount picker's change listener switches the unit
 * labels between singular and plural.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.picker.CustomNumberPicker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_duration_picker_dialog)
public class DurationPickerDialog extends DialogFragment {

    public interface OnDurationPickedListener {
        void onDurationPicked(int requestCode, int duration, String unit);
    }

    public static final String TAG = "DurationPickerDialog";

    @ViewById(R.id.abo_duration_picker_amount_picker)
    CustomNumberPicker mAmountPicker;

    @ViewById(R.id.abo_duration_picker_unit_picker)
    CustomNumberPicker mUnitPicker;

    @ViewById(R.id.abo_duration_picker_confirm)
    Button mConfirmButton;

    @ViewById(R.id.abo_duration_picker_cancel)
    Button mCancelButton;

    private OnDurationPickedListener mListener;

    private int mRequestCode;

    /**
     * Both label arrays follow the same order as the indices returned by convertStringUnitToInt,
     * so swapping one array for the other keeps the same unit selected.
     */
    private final String[] units_plural = new String[]{"Tage", "Wochen", "Monate", "Jahre"};
    private final String[] units_singular = new String[]{"Tag", "Woche", "Monat", "Jahr"};

    private int mAmount;
    private int mUnit;

    private static final String ARG_AMOUNT = "ARG_AMOUNT";
    private static final String ARG_UNIT = "ARG_UNIT";


    public static
    DurationPickerDialog_ newInstance(int amount, String unit) {
        Bundle args = new Bundle();
        args.putInt(ARG_AMOUNT, amount);
        args.putString(ARG_UNIT, unit);

        DurationPickerDialog_ fragment = new DurationPickerDialog_();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A target that does not implement the listener raises ClassCastException, which is
            // rethrown with the target's name.
            mListener = (OnDurationPickedListener) getTargetFragment();
            mRequestCode = getTargetRequestCode();
            Bundle args = getArguments();
            if (args != null) {
                mAmount = args.getInt(ARG_AMOUNT);

                String unit = args.getString(ARG_UNIT);

                mUnit = convertStringUnitToInt(unit);

            }
        } catch (ClassCastException e) {
            throw new ClassCastException(getTargetFragment().toString() + " must implement OnDurationPickedListener");
        }
    }

    private int convertStringUnitToInt(String unit) {
        // Matching ignores case and accepts the singular or plural form. For example, "Wochen"
        // becomes "wochen" and maps to 1. Any text not listed, as well as "jahr" and "jahre",
        // falls through to 3.
        switch (unit.toLowerCase()) {
            case "tag":
            case "tage":
                return 0;
            case "woche":
            case "wochen":
                return 1;
            case "monat":
            case "monate":
                return 2;
            case "jahr":
            case "jahre":
            default:
                return 3;
        }
    }

    @AfterViews
    void setup() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        setupAmountPicker();
        setupUnitPicker();
        setupButtons();
    }



    private void setupButtons() {
        mConfirmButton.setOnClickListener(v -> {
            int amount = mAmountPicker.getValue();
            // Takes the label currently shown, so the unit text follows the amount: amount 3 at
            // index 2 gives "Monate", and amount 1 gives "Monat". Both forms map back to the same
            // index in convertStringUnitToInt.
            String unit = mUnitPicker.getDisplayedValues()[mUnitPicker.getValue()];

            mListener.onDurationPicked(mRequestCode, amount, unit);

            getDialog().dismiss();
        });

        mCancelButton.setOnClickListener(v -> getDialog().cancel());
    }

    private void setupUnitPicker() {
        mUnitPicker.setMinValue(0);
        // Until onResume applies the stored unit, the picker starts on the last index, years.
        mUnitPicker.setMaxValue(units_singular.length - 1);
        mUnitPicker.setDisplayedValues(units_singular);
        mUnitPicker.setValue(units_singular.length - 1);
    }

    private void setupAmountPicker() {
        mAmountPicker.setMinValue(1);
        mAmountPicker.setMaxValue(12);
        // With wrapping off, scrolling stops at 1 and at 12 instead of jumping from one end to the
        // other.
        mAmountPicker.setWrapSelectorWheel(false);
        // Switch between singular and plural unit labels depending on the amount
        mAmountPicker.setOnValueChangedListener((picker, oldVal, newVal) ->
                mUnitPicker.setDisplayedValues((newVal == 1) ? units_singular : units_plural
                )
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after the views were set up, so the stored amount and unit replace the defaults
        // from setupUnitPicker. It runs on every resume and reapplies mAmount and mUnit, which the
        // confirm button leaves unchanged.
        updatePicker();
    }

    private void updatePicker() {
        mAmountPicker.setValue(mAmount);
        // For amounts of 1 or more this matches the change listener: 1 shows singular labels and
        // anything higher shows plural. Both arrays have four entries, so the picker's range stays
        // valid for setValue.
        mUnitPicker.setDisplayedValues(mAmount > 1 ? units_plural : units_singular);
        mUnitPicker.setValue(mUnit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mListener = null;
    }
}
