/*
 * Dialog that shows a list of strings in a number picker and reports the chosen index to the
 * fragment that opened it. newInstance puts the list and a default index into the arguments.
 * onCreate reads them, together with the target fragment, which must implement
 * OnOptionPickedListener, and its request code. Once the views are bound, setup hides the title
 * and fills the picker. Confirm sends the picker's value with the request code back, and cancel
 * just closes the dialog.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList;

import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.picker.CustomNumberPicker;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_option_picker_dialog)
public class OptionPickerDialog extends DialogFragment {

    public static final String TAG = "OptionPickerDialog";

    private static final String ARG_DEFAULT = "ARG_DEFAULT";
    private static final String ARG_OPTION_LIST = "ARG_OPTION_LIST";
    private OnOptionPickedListener mListener;
    private int mRequestCode;

    private List<String> mOptionList;
    private int mDefaultOption;

    @ViewById(R.id.abo_option_picker)
    CustomNumberPicker mOptionPicker;

    public interface OnOptionPickedListener {
        void onOptionPicked(int requestCode, int option);
    }

    /**
     * Returns OptionPickerDialog_, because only that subclass binds the picker and buttons. The
     * caller must also set a target fragment, which receives the result.
     */
    public static OptionPickerDialog_ newInstance(ArrayList<String> optionList, int defaultOption) {
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_OPTION_LIST, optionList);
        args.putInt(ARG_DEFAULT, defaultOption);
        OptionPickerDialog_ fragment = new OptionPickerDialog_();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // A null target casts to null without error. A target of another type throws, and the
            // exception is rethrown with a message naming that fragment.
            mListener = (OnOptionPickedListener) getTargetFragment();
            mRequestCode = getTargetRequestCode();
            Bundle args = getArguments();
            if (args != null) {
                mOptionList = args.getStringArrayList(ARG_OPTION_LIST);
                mDefaultOption = args.getInt(ARG_DEFAULT);
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(getTargetFragment().toString()
                    + " must implement OnOptionPickedListener");
        }
    }

    @AfterViews
    void setup() {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setupOptionPicker();
    }

    @Click(R.id.abo_option_picker_cancel)
    public void onCancelClicked() {
        getDialog().cancel();
    }

    @Click(R.id.abo_option_picker_confirm)
    public void onConfirmClicked() {
        mListener.onOptionPicked(mRequestCode, mOptionPicker.getValue());
        getDialog().dismiss();
    }

    private void setupOptionPicker() {
        mOptionPicker.setMinValue(0);
        // Values are list indices: three options give the range 0..2, with the strings shown as
        // labels.
        mOptionPicker.setMaxValue(mOptionList.size() - 1);
        mOptionPicker.setDisplayedValues(mOptionList.toArray(new String[mOptionList.size()]));
        mOptionPicker.setValue(mDefaultOption);
    }

    @Override
    public void onResume() {
        super.onResume();
        // re-set value of number picker
        updatePicker();
    }

    private void updatePicker() {
        // Resets to the default on every resume, so a value scrolled before the dialog went to the
        // background is not kept.
        mOptionPicker.setValue(mDefaultOption);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the target fragment so that the destroyed dialog no longer holds
        // it.
        mListener = null;
    }
}
