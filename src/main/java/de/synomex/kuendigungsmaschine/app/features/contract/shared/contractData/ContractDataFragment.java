package de.synomex.kuendigungsmaschine.app.features.contract.shared.contractData;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;
import de.synomex.kuendigungsmaschine.app.interfaces.OnChangeListener;
import de.synomex.kuendigungsmaschine.data.models.ContractData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Use the {@link ContractDataFragment#newInstance(boolean)} factory method to
 * create an instance of this fragment.
 */
@EFragment(R.layout.fragment_contract_data)
public class ContractDataFragment extends Fragment {

    /**
     * Tag for logging entries
     */
    public static final String TAG = "ContractDataFragment";

    /**
     * Fragment arguments tag for the editable state
     */
    private static final String ARG_EDITABLE = "ARG_EDITABLE";

    /**
     * List view for the contract data
     */
    @ViewById(R.id.abo_create_contract_contract_data)
    LinearLayout mContractDataListLinearLayout;

    /**
     * Add button for new contract data field
     */
    @ViewById(R.id.abo_create_contract_contract_data_add)
    Button mAddContractDataButton;

    @ViewById(R.id.notes_edit_text)
    CustomFontEditText notesEditText;

    @ViewById(R.id.coopView)
    LinearLayout coopView;
    @ViewById(R.id.coop_info_text)
    TextView coopInfoText;
    @ViewById(R.id.coop_info_phone_button)
    CustomFontTextView coopInfoPhoneButton;


    private List<LinearLayout> mContractDataLinearLayoutList;

    private OnContractDataFragmentInteractionListener mListener;

    private final TextWatcher notesChangeListener = getChangeListener();

    /**
     * Defines whether the fields can be edited
     */
    private boolean isEditable = false;

    public ContractDataFragment() {

    }

    /**
     * Creates a new instance
     *
     * @param isEditable defines whether the fields can be edited
     * @return the new {@link ContractDataFragment} instance
     */
    public static ContractDataFragment_ newInstance(boolean isEditable) {
        // Builds the generated subclass, not this class, because only the subclass binds the
        // @ViewById fields and calls setup().
        ContractDataFragment_ fragment = new ContractDataFragment_();
        Bundle args = new Bundle(1);
        args.putBoolean(ARG_EDITABLE, isEditable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read the editable state from the arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Read here, before the views exist, because setup() and field generation depend on
            // isEditable.
            isEditable = arguments.getBoolean(ARG_EDITABLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Asks the host for data on every start; the host is expected to answer by calling
        // setContractData and setNotes.
        mListener.onContractDataRequested();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle(getString(R.string.abo_create_contract_contract_data_title));
    }

    @AfterViews
    public void setup() {
        // Hidden until setCoopViewData supplies a phone or info text.
        coopView.setVisibility(View.GONE);

        notesEditText.setEnabled(isEditable);
        // Set up add button
        if (isEditable) {
            mAddContractDataButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addContractData();
                }
            });
        } else {
            // Read-only mode offers no way to add rows.
            mAddContractDataButton.setVisibility(View.GONE);
        }
    }

    /**
     * @return a list of all contractData from the edit fields
     */
    public List<ContractData> getContractData() {
        return getContractDataFromFields();
    }

    /**
     * Requires setContractData to have run first, otherwise the row list is null. Keys or values
     * left blank come back as empty strings, so one ContractData is returned per visible row.
     */
    private List<ContractData> getContractDataFromFields() {
        Log.d(TAG, "getContractDataFromFields");
        ArrayList<ContractData> contractDataList = new ArrayList<>(mContractDataLinearLayoutList.size());
        for (LinearLayout linearLayout : mContractDataLinearLayoutList) {
            EditText key = (EditText) linearLayout.findViewById(R.id.key);
            EditText value = (EditText) linearLayout.findViewById(R.id.value);
            Editable keyText = key.getText();
            Editable valueText = value.getText();
            ContractData contractData = new ContractData();
            if (keyText != null) {
                contractData.setKey(keyText.toString());
            }
            if (valueText != null) {
                contractData.setValue(valueText.toString());
            }
            Log.d(TAG, "getContractDataFromFields: " + contractData);
            contractDataList.add(contractData);
        }
        return contractDataList;
    }

    /**
     * Creates a new contract data field and adds it to the list of contract data
     */
    private void addContractData() {
        // New rows start empty; in editable mode they stay visible so the user can fill them in.
        addContractDataField(generateContractDataField(null, null));
        mListener.onChange();
    }

    /**
     * Sets the given list of {@link ContractData} to the list of key-value entries
     *
     * @param contractData a list of contract datas to be set to the list
     */
    public void setContractData(List<ContractData> contractData) {
        Log.d(TAG, "setContractData");
        // The list is replaced, not cleared, so rows from an earlier call are dropped along with
        // their views below.
        mContractDataLinearLayoutList = new ArrayList<>(contractData.size() * 2);
        // The container is emptied and the add button put back, so generated rows are inserted
        // above it.
        removeOldContractDataFields();
        generateContractDataFields(contractData);
    }

    /**
     * Removes all existing fields from the {@link #mContractDataListLinearLayout} and adds the {@link #mAddContractDataButton} button
     */
    private void removeOldContractDataFields() {
        mContractDataListLinearLayout.removeAllViews();
        mContractDataListLinearLayout.addView(mAddContractDataButton);
    }

    /**
     * Generates fields for the given {@link List} of {@link ContractData} and adds them to the {@link #mContractDataListLinearLayout}
     *
     * @param contractData list of ContractData to use for field generation
     */
    private void generateContractDataFields(List<ContractData> contractData) {
        Log.d(TAG, "generateContractDataFields");
        // Iterate over contract data to generate a field per entry
        for (int i = 0, size = contractData.size(); i < size; i++) {
            ContractData singleContractData = contractData.get(i);
            Log.d(TAG, "generateContractDataFields: " + singleContractData);
            LinearLayout field = generateContractDataField(singleContractData.getKey(), singleContractData.getValue());
            addContractDataField(field);
        }
    }

    /**
     * Generates a single field for a contract data entry
     *
     * @param key   key for the generate field
     * @param value value for the generate field
     * @return the new {@link LinearLayout} for the field to be displayed
     */
    private LinearLayout generateContractDataField(String key, String value) {
        Log.d(TAG, "generateContractDataField " + key + " - " + value);
        final LinearLayout linearLayout = (LinearLayout) getLayoutInflater(getArguments()).inflate(R.layout.import_create_contract_key_value, null);
        EditText keyEt = (EditText) linearLayout.findViewById(R.id.key);
        EditText valueEt = (EditText) linearLayout.findViewById(R.id.value);
        // Check whether key and value are existing
        if (!TextUtils.isEmpty(key)) {
            keyEt.setText(key);
        } else if (!isEditable) {
            keyEt.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(value)) {
            valueEt.setText(value);
        } else if (!isEditable) {
            valueEt.setVisibility(View.GONE);
        }
        keyEt.setTag(key);
        // The tag is the key followed by the German word for "enter"; with a null key this gives
        // "null eintragen".
        valueEt.setTag(key + " eintragen");
        keyEt.setEnabled(isEditable);
        valueEt.setEnabled(isEditable);

        if (isEditable) {
            // Listeners are only added in editable mode; a disabled field is not expected to
            // change.
            keyEt.addTextChangedListener(getChangeListener());
            valueEt.addTextChangedListener(getChangeListener());
        }

        // Set up removal button
        ImageButton removeButton = (ImageButton) linearLayout.findViewById(R.id.contract_data_remove_button);
        if (isEditable) {
            removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row from the tracked list as well as the view, so it is no
                    // longer returned by getContractData.
                    removeContractDataField(linearLayout);
                    mListener.onChange();
                }
            });
        } else {
            removeButton.setVisibility(View.GONE);
        }

        return linearLayout;
    }

    private TextWatcher getChangeListener() {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including programmatic setText after the listener is attached,
                // notifies the host.
                mListener.onChange();
            }
        };
    }

    /**
     * Removes the given {@link LinearLayout} from the {@link #mContractDataListLinearLayout}
     *
     * @param field the field to be removed
     */
    private void removeContractDataField(LinearLayout field) {
        Log.d(TAG, "removeContractDataField");
        // Both removals are needed: the list feeds getContractData and the layout controls what is
        // shown.
        mContractDataLinearLayoutList.remove(field);
        mContractDataListLinearLayout.removeView(field);
    }

    /**
     * Adds the given {@link LinearLayout} to the {@link #mContractDataListLinearLayout}
     *
     * @param field the field to be added
     */
    private void addContractDataField(LinearLayout field) {
        EditText key = (EditText) field.findViewById(R.id.key);
        EditText value = (EditText) field.findViewById(R.id.value);
        Log.d(TAG, "addContractDataField: " + key.getText().toString() + " - " + value.getText().toString());
        mContractDataLinearLayoutList.add(field);
        // The row index is the list size minus one, so rows stay in list order and the add button,
        // the last child, remains below them. For example, with two rows the third row goes in at
        // index 2, ahead of the button.
        mContractDataListLinearLayout.addView(field, mContractDataLinearLayoutList.size() - 1);
        final int count = mContractDataListLinearLayout.getChildCount();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails
        // immediately.
        if (context instanceof OnContractDataFragmentInteractionListener) {
            mListener = (OnContractDataFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnContractDataFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached activity is not retained; callbacks after detach would throw.
        mListener = null;
    }

    public String getNotesText() {
        // Returns an empty string once the views are destroyed, so callers never get null.
        if (notesEditText != null && notesEditText.getText() != null) {
            return notesEditText.getText().toString();
        } else {
            return "";
        }
    }

    public void setNotes(String notes) {
        notesEditText.removeTextChangedListener(notesChangeListener);
        notesEditText.setText(notes);
        // Attached after setText so loading the notes does not itself report a change. The
        // watcher is detached first, so repeated calls keep a single watcher.
        notesEditText.addTextChangedListener(notesChangeListener);
    }

    public void setCoopViewData(final String phone, final String info) {
        // The block is shown when either a phone or an info text is present.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(info)) {
            coopView.setVisibility(View.GONE);
        } else {
            coopView.setVisibility(View.VISIBLE);
            String buttonText = String.format(getString(R.string.coop_phone_button_text), phone);
            coopInfoPhoneButton.setText(buttonText);
            coopInfoPhoneButton.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
            coopInfoText.setText(info);
            coopView.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                // Only dials if some app can handle ACTION_DIAL, avoiding an
                // ActivityNotFoundException.
                if (!TextUtils.isEmpty(phone) && intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnContractDataFragmentInteractionListener extends OnChangeListener {

        void onContractDataRequested();
    }

}
