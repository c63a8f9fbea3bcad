/*
 * Collects a new provider's name and optional address, fax and phone, and hands the resulting
 * Address to the host activity. The host must implement the listener interface: onAttach stores
 * it, onDetach clears it, and createProvider and its callback return early when it is null. The
 * onLetter argument, read in onCreate, hides the phone field and its label in setup, which also
 * routes both the button and the keyboard's done action into createProvider. Delivery and contract
 * text come from the provider blueprint passed to the callback.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;
import de.synomex.kuendigungsmaschine.data.models.Address;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.InformationDialogHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_create_provider)
public class CreateProviderFragment extends Fragment {
    @SuppressWarnings("unused")
    public static final String TAG = "CreateProviderFragment";

    /**
     * Bundle key for the onLetter flag; newInstance writes it and onCreate reads it back, and
     * onLetter stays false when no arguments were set.
     */
    private static final String ARG_ON_LETTER = "ARG_ON_LETTER";


    @ViewById(R.id.abo_create_provider_name)
    EditText mName;
    @ViewById(R.id.abo_create_provider_street)
    EditText mStreet;
    @ViewById(R.id.abo_create_provider_zip)
    EditText mZip;
    @ViewById(R.id.abo_create_provider_city)
    EditText mCity;
    @ViewById(R.id.abo_create_provider_fax)
    EditText mFax;
    @ViewById(R.id.abo_create_provider_phone_textView)
    CustomFontTextView mPhoneTextView;
    @ViewById(R.id.abo_create_provider_phone)
    EditText mPhone;
    @ViewById(R.id.abo_create_provider_button)
    Button mButton;

    private boolean onLetter;

    private OnCreateProviderFragmentInteractionListener mListener;

    public CreateProviderFragment() {
        // Required empty public constructor
    }

    /**
     * Returns the subclass because only that class binds the annotated views and calls setup; a
     * plain CreateProviderFragment would keep null view fields.
     */
    public static CreateProviderFragment_ newInstance(boolean onLetter) {
        CreateProviderFragment_ fragment = new CreateProviderFragment_();
        Bundle args = new Bundle(1);
        args.putBoolean(ARG_ON_LETTER, onLetter);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            onLetter = getArguments().getBoolean(ARG_ON_LETTER);
        }
    }

    @AfterViews
    void setup() {
        mPhone.setVisibility(onLetter ? View.GONE : View.VISIBLE);
        mPhoneTextView.setVisibility(onLetter ? View.GONE : View.VISIBLE);

        mButton.setOnClickListener((view) -> {
            createProvider();
        });

        // The done key on the phone field goes through the same click path as the button, so
        // validation runs the same way; any other action returns false and keeps the default
        // handling.
        mPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mButton.performClick();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onResume() {
        getActivity().setTitle(getResources().getString(R.string.abo_create_provider_title));
        super.onResume();
    }

    /**
     * The name is checked before any request is made. An empty name shows an error dialog through
     * the listener instead, and no Address is built.
     */
    private void createProvider() {
        if(mListener == null) {
            return;
        }

        if(mName != null && !TextUtils.isEmpty(mName.getText())) {
            new RestDataSource().getProviderBluePrint(provider -> {
                // If the callback runs after the view is destroyed (fields nulled) or the fragment
                // is detached (listener nulled), it returns without touching views.
                if (mName == null || mListener == null) {
                    return;
                }
                Address address = new Address();
                address.setName(mName.getText().toString());
                // Optional fields are set only when non-empty. For example, a blank street and zip
                // with a filled city sets only the city.
                if(!TextUtils.isEmpty(mStreet.getText())) {
                    address.setStreet(mStreet.getText().toString());
                }
                if(!TextUtils.isEmpty(mZip.getText())) {
                    address.setZip(mZip.getText().toString());
                }
                if(!TextUtils.isEmpty(mCity.getText())) {
                    address.setCity(mCity.getText().toString());
                }
                if(!TextUtils.isEmpty(mFax.getText())) {
                    address.setFax(mFax.getText().toString());
                }
                if(!TextUtils.isEmpty(mPhone.getText())) {
                    address.setPhone(mPhone.getText().toString());
                }
                address.setDeliveryPaymentText(provider.getDeliveryPaymentText());
                address.setContractData(provider.getTemplateForType(Constants.LetterType.CANCELLATION).getContractData());
                mListener.onProviderCreated(address);
            });
        } else {
            mListener.showInformationDialog(getString(R.string.general_error_title),
                    getString(R.string.create_address_provider_name_not_provided));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener, rethrowing with a message that
        // names the host.
        try {
            mListener = (OnCreateProviderFragmentInteractionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnCreateProviderFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnCreateProviderFragmentInteractionListener extends InformationDialogHandler {
        void onProviderCreated(Address address);
    }
}
