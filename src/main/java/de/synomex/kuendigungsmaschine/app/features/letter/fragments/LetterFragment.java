/*
 * Shows and edits a cancellation or withdrawal letter that is held by the presenter of the host
 * LetterActivity, which the fragment reaches through the activity stored in onAttach. Once the
 * views are bound, setup wires the clicks. onResume then copies the letter into the views with
 * updateViewAccordingToLetter and attaches text watchers that write each edit back into the same
 * Letter object. resetLetter refills the letter with the default texts for the current letter
 * type, and each refresh rebuilds the contract-data rows from the letter's additional information.
 * Sending, signature capture and provider selection are handed to the presenter or the activity.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterPresenter;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.FontCache;
import de.synomex.kuendigungsmaschine.app.features.signature.SignatureActivity;
import de.synomex.kuendigungsmaschine.app.views.MobileTextModule;
import de.synomex.kuendigungsmaschine.common.ExtensionFunctionsKt;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;
import de.synomex.kuendigungsmaschine.data.models.ContentBlock;
import de.synomex.kuendigungsmaschine.data.models.ContractData;
import de.synomex.kuendigungsmaschine.data.models.Letter;
import de.synomex.kuendigungsmaschine.data.models.Provider;

import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Laid out from fragment_letter. The view fields below are assigned in onViewChanged of the
 * subclass before setup is called, so they are null until then.
 */
@EFragment(R.layout.fragment_letter)
public class LetterFragment extends Fragment {

    /**
     * Host activity, assigned only when the context is a LetterActivity. Every presenter and
     * letter lookup goes through it, so it must be set before any of them run.
     */
    private LetterActivity mLetterActivity;

    @ViewById(R.id.abo_letter_recipient_address_text)
    TextView mRecipientAddressText;
    @ViewById(R.id.abo_letter_provider_selection)
    CustomFontTextView mProviderSelectionTextView;
    @ViewById(R.id.abo_letter_text)
    CustomFontEditText mLetterEditText;
    @ViewById(R.id.abo_letter_date)
    CustomFontEditText mLetterDateText;
    @ViewById(R.id.abo_letter_subject)
    CustomFontEditText mLetterSubject;
    @ViewById(R.id.abo_letter_personal_data)
    CustomFontTextView mPersonalData;
    @ViewById(R.id.abo_letter_signature_text)
    CustomFontTextView mSignatureTextView;
    @ViewById(R.id.signatureImageView)
    ImageView mSignatureImageView;
    @ViewById(R.id.abo_letter_signature)
    FrameLayout mSignatureLayout;
    @ViewById(R.id.abo_letter_send_button)
    Button mSendFaxButton;
    @ViewById(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Bound to the same id as mSignatureLayout, so both fields refer to one FrameLayout.
     */
    @ViewById(R.id.abo_letter_signature)
    FrameLayout mSignatureFrameLayout;
    @ViewById(R.id.abo_letter_contract_data_layout)
    LinearLayout mContractDataLayout;
    @ViewById(R.id.overlay_fragment_container)
    LinearLayout mOverlayLinearLayout;
    @ViewById(R.id.textModules)
    LinearLayout mTextModulesLinearLayout;
    @ViewById(R.id.cancellation_warranty_layout)
    View mCancellationWarrantyHeader;
    @ViewById(R.id.add_contract_data_field_button)
    Button mAddContractDataField;
    @ViewById(R.id.guaranteed_text_view)
    TextView guaranteedTextView;

    /**
     * Runs once the views are bound and only wires clicks. It does not read the letter; the letter
     * is shown later in onResume.
     */
    @AfterViews
    void setup() {
        setHasOptionsMenu(true);

        // Without a connection the user gets a toast and nothing is sent. Otherwise the presenter
        // does the sending.
        mSendFaxButton.setOnClickListener(view -> {
            if (!ExtensionFunctionsKt.connected(getContext())) {
                ExtensionFunctionsKt.showToast(getContext(), getString(R.string.no_internet), Toast.LENGTH_SHORT);
                return;
            }
            getLetterPresenter().requestFaxSending();
        });

        // Both the empty signature frame and the shown signature image open the signature screen,
        // so an existing signature can be drawn again.
        mSignatureFrameLayout.setOnClickListener(view -> showSignature());
        mSignatureImageView.setOnClickListener(view -> showSignature());

        // Tapping the recipient address opens the activity's provider selection dialog with a null
        // argument.
        mRecipientAddressText.setOnClickListener(view -> mLetterActivity.showProviderSelectionDialog(null));

        mAddContractDataField.setOnClickListener(view -> addContractDataField());

        // Underlines the whole existing text by spanning from 0 to its length. Clicking it calls
        // showKG on the activity.
        SpannableString content = new SpannableString(guaranteedTextView.getText());
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        guaranteedTextView.setText(content);
        guaranteedTextView.setOnClickListener(view -> mLetterActivity.showKG(null));
    }

    /**
     * Each watcher copies its field into the Letter after every change. Because setText also fires
     * afterTextChanged, any later setText on these fields writes to the letter too.
     */
    private void addChangeListener() {
        mLetterSubject.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getLetter().setSubject(editable.toString());
            }
        });
        mLetterDateText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                getLetter().setDateText(editable.toString());
            }
        });
        mLetterEditText.addTextChangedListener(tw);
    }

    /**
     * The body watcher is kept in a field, while the subject and date watchers are anonymous and
     * created inline.
     */
    private TextWatcher tw = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            getLetter().setBody(editable.toString());
        }
    };

    /**
     * Keeps the host only if it is a LetterActivity. Otherwise the field stays null and the back
     * stack is popped at once.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof LetterActivity) {
            mLetterActivity = (LetterActivity) context;
        } else {
            getFragmentManager().popBackStackImmediate();
        }
    }

    private void showSignature() {
        Intent intent = new Intent(getActivity(), SignatureActivity.class);
        // The boolean extra tells the signature screen which letter type is active.
        intent.putExtra("EXTRA_IS_CANCELLATION_LETTER_TYPE", getLetterPresenter().isCancellationLetter());
        // Started through the activity rather than the fragment, so the result is delivered to the
        // activity's onActivityResult, not to this fragment.
        getActivity().startActivityForResult(intent, Constants.REQUEST_CODE_SIGNATURE_BASE_64);
    }

    /**
     * Reloads the sender address from the user settings each time the fragment comes back, then
     * redraws every view from the letter. The redraw's setText calls happen before this call
     * attaches its watchers.
     */
    @Override
    public void onResume() {
        super.onResume();
        getLetter().setSenderAddressText(UserSettings.INSTANCE.getSenderAddressText());
        updateViewAccordingToLetter();
        addChangeListener();
    }

    public void setLetterText(String text) {
        mLetterEditText.setText(text);
    }

    public void setDateText(String dateText) {
        mLetterDateText.setText(dateText);
    }

    public void setSubjectText(String text) {
        mLetterSubject.setText(text);
    }

    /**
     * An empty or whitespace-only address shows the placeholder prompt in the orange semibold
     * style. Any other text is shown as is in the regular style. In both cases the argument is
     * stored unchanged in the letter. It must not be null, because it is trimmed first.
     */
    public void setSenderTextView(String senderAddressText) {
        if (TextUtils.isEmpty(senderAddressText.trim())) {
            mPersonalData.setText(getResources().getString(R.string.abo_letter_personal_data));
            mPersonalData.setTextAppearance(getContext(), R.style.AboLetterTextOrange);
            Typeface myFont = FontCache.INSTANCE.getTypeface("OpenSans-Semibold.ttf", getContext());
            mPersonalData.setTypeface(myFont);
        } else {
            mPersonalData.setText(senderAddressText);
            mPersonalData.setTextAppearance(getContext(), R.style.AboLetterText);
            Typeface myFont = FontCache.INSTANCE.getTypeface("OpenSans-Regular.ttf", getContext());
            mPersonalData.setTypeface(myFont);
        }
        getLetter().setSenderAddressText(senderAddressText);
    }

    /**
     * A null bitmap shows the empty signature frame and clears the image. A bitmap hides the frame
     * and shows the image stretched to the view's bounds.
     */
    public void setSignatureBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            mSignatureLayout.setVisibility(View.VISIBLE);
            mSignatureImageView.setVisibility(View.GONE);
            mSignatureImageView.setImageBitmap(null);
        } else {
            mSignatureLayout.setVisibility(View.GONE);
            mSignatureImageView.setVisibility(View.VISIBLE);
            mSignatureImageView.setImageBitmap(bitmap);
            mSignatureImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mSignatureImageView.setAdjustViewBounds(true);
        }
    }


    //Fax& Letters
    public void resetLetter() {
        // Resets the fax for the current type and clears the contract id. Letter.update then
        // adjusts the letter for the type, and the default body, subject and title set below
        // overwrite it.
        getLetterPresenter().getFaxToSend().reset(getLetterPresenter().getLetterType());
        getLetter().setContractId(0);
        getLetter().update(getLetterPresenter().isCancellationLetter(), mLetterActivity);

        if (getLetterPresenter().isCancellationLetter()) {
            getLetter().setBody(getString(R.string.default_cancellation_text));
            getLetter().setSubject(getString(R.string.cancellation));
            getActivity().setTitle(R.string.cancellation);
        } else {
            getLetter().setBody(getString(R.string.default_withdrawal_text));
            getLetter().setSubject(getString(R.string.withdrawal));
            getActivity().setTitle(R.string.withdrawal);
        }
        // The date is today's date as formatted by stringFromDate. The sender address and
        // signature name come from the user settings.
        getLetter().setDateText(ExtensionFunctionsKt.stringFromDate(new Date()));
        getLetter().setSenderAddressText(UserSettings.INSTANCE.getSenderAddressText());
        getLetter().setSignatureText(UserSettings.INSTANCE.getName());

        // Pushes the new values into the views. invalidateOptionsMenu makes onCreateOptionsMenu
        // inflate the menu for the current type again.
        updateViewAccordingToLetter();

        getActivity().invalidateOptionsMenu();

        // Runs last, so a staging title replaces the type title set above.
        setStagingTitle();
    }

    private void setStagingTitle() {
        // The title changes to the staging title only when the fixed endpoint string contains
        // "stage". Otherwise the title set before is kept.
        if (!"https://www.service.example/api".contains("stage")) {
            return;
        }
        getActivity().setTitle(R.string.cancellationStaging);
    }

    public void updateViewAccordingToLetter() {
        // Returns early when the fragment is not attached, because the steps below need the
        // activity and its resources.
        if (!isAdded()) {
            return;
        }

        if (getLetterPresenter().isCancellationLetter()) {
            getActivity().setTitle(R.string.cancellation);
            mSendFaxButton.setText(R.string.abo_letter_button_send);
        } else {
            getActivity().setTitle(R.string.withdrawal);
            mSendFaxButton.setText(R.string.abo_letter_button_withdrawal_send);
        }
        setStagingTitle();

        // These setText calls also fire any watchers already attached, which write the same values
        // back into the letter.
        setLetterText(getLetter().getBody());
        setDateText(getLetter().getDateText());
        setSenderTextView(getLetter().getSenderAddressText());
        setSubjectText(getLetter().getSubject());

        mRecipientAddressText.setText(getLetter().getRecipientAddressText());
        setSignatureBitmap(getLetter().getSignatureBitmap());
        Provider provider = getLetter().getProvider();
        // With a provider, the recipient address replaces the provider prompt. The warranty header
        // shows only for a cancellation letter to a provider that has a cancellation warranty.
        if (provider != null) {
            mRecipientAddressText.setVisibility(View.VISIBLE);
            mProviderSelectionTextView.setVisibility(View.GONE);

            mLetterSubject.setText(getLetter().getSubject());
            mLetterEditText.setText(getLetter().getBody());

            mCancellationWarrantyHeader.setVisibility(getLetter().getProvider().getCancellationWarranty() && getLetterPresenter().isCancellationLetter() ? View.VISIBLE : View.GONE);

            // For mail delivery the signature frame is hidden. This runs after setSignatureBitmap,
            // so it overrides the frame shown for a missing signature.
            if ("mail".equalsIgnoreCase(getLetter().getProvider().getDeliveryMethod())) {
                mSignatureLayout.setVisibility(View.GONE);
            }
        } else {
            // Without a provider, a set address still shows the recipient text. With neither, the
            // provider selection prompt is shown. The warranty header stays hidden in both cases.
            if (getLetter().getAddress() != null) {
                mRecipientAddressText.setVisibility(View.VISIBLE);
                mProviderSelectionTextView.setVisibility(View.GONE);
                mCancellationWarrantyHeader.setVisibility(View.GONE);
            } else {
                mRecipientAddressText.setVisibility(View.GONE);
                mProviderSelectionTextView.setVisibility(View.VISIBLE);
                mCancellationWarrantyHeader.setVisibility(View.GONE);
            }
        }

        setupContractDataLayout();

        // Clears the text modules and rebuilds them from the provider's content blocks on each
        // refresh, so repeated refreshes do not stack copies.
        mTextModulesLinearLayout.removeAllViews();
        if (getLetter().getProvider() != null) {
            for (ContentBlock contentBlock : getLetter().getProvider().getContentBlocks()) {
                MobileTextModule mobileTextModule = new MobileTextModule(getActivity(), contentBlock);
                mTextModulesLinearLayout.addView(mobileTextModule);
            }
        }
    }

    private void setupContractDataLayout() {
        // With neither a provider nor an address, the layout is emptied completely, including the
        // add button. Otherwise the add button is put back if it was detached, every other row is
        // removed, and one key-value row is added for each entry in the letter's additional
        // information.
        if (getLetter().getProvider() == null && getLetter().getAddress() == null) {
            mContractDataLayout.removeAllViews();
            return;
        }

        if (mAddContractDataField.getParent() == null) {
            mContractDataLayout.addView(mAddContractDataField);
        }

        // Removes every child except the add button; the index only advances when nothing was removed
        for (int i = 0; i < mContractDataLayout.getChildCount(); ) {
            // Example: children [row, row, button]. At i=0 the first row is removed; at i=0 again
            // the second row is removed; at i=0 the button is found and i becomes 1, which equals
            // the count, so the loop ends.
            final View child = mContractDataLayout.getChildAt(i);
            if (child.getId() != R.id.add_contract_data_field_button) {
                mContractDataLayout.removeView(child);
            } else {
                i++;
            }
        }

        for (ContractData contractData : getLetter().getAdditionalInformation()) {
            final LinearLayout keyValueLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.import_create_contract_key_value, null);
            final CustomFontEditText keyText = keyValueLayout.findViewById(R.id.key);
            final CustomFontEditText valueText = keyValueLayout.findViewById(R.id.value);
            final ImageButton removeButton = keyValueLayout.findViewById(R.id.contract_data_remove_button);

            // A required entry keeps its key fixed and has no remove button. An optional entry can
            // be renamed and deleted.
            keyText.setEnabled(!contractData.isRequired());
            removeButton.setVisibility(contractData.isRequired() ? View.GONE : View.VISIBLE);
            // Removing drops the entry from the letter and redraws, which rebuilds all rows.
            removeButton.setOnClickListener(v -> {
                getLetter().getAdditionalInformation().remove(contractData);
                updateViewAccordingToLetter();
            });

            // The watchers are attached before the setText calls below, so filling the fields
            // writes the same key and value back into the entry.
            keyText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    contractData.setKey(s.toString());
                }
            });

            valueText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    contractData.setValue(s.toString());
                }
            });

            keyText.setText(contractData.getKey());
            valueText.setText(contractData.getValue());
            // Inserts at count minus one, just before the add button, which stays last. For
            // example, with only the button present the row goes to index 0.
            mContractDataLayout.addView(keyValueLayout, mContractDataLayout.getChildCount() - 1);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Picks the menu resource for the current letter type. resetLetter invalidates the menu so
        // this runs again after a type change.
        if (isCancellationLetter()) {
            inflater.inflate(R.menu.cancellation_letter, menu);
        } else {
            inflater.inflate(R.menu.withdrawal_letter, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void addContractDataField() {
        // Adds an empty entry and redraws, so it appears as a new editable row at the end.
        ContractData contractData = new ContractData();
        getLetter().getAdditionalInformation().add(contractData);
        updateViewAccordingToLetter();
    }

    public boolean isCancellationLetter() {
        return getLetterPresenter().isCancellationLetter();
    }

    public void switchLetterType() {
        // Switches the type in the presenter and updates the letter for it. It does not redraw the
        // views itself.
        getLetterPresenter().switchLetterType();
        getLetter().update(getLetterPresenter().isCancellationLetter(), mLetterActivity);
    }

    /**
     * Both accessors go through the host activity on every call, so they need mLetterActivity to
     * be set.
     */
    private LetterPresenter getLetterPresenter() {
        return mLetterActivity.getLetterPresenter();
    }

    private Letter getLetter() {
        return getLetterPresenter().getLetter();
    }
}
