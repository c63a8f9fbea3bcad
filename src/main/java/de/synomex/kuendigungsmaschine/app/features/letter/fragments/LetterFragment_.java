/*
 * Subclass of LetterFragment that binds the view fields and then calls setup. onCreate makes this
 * instance's notifier current while init_ registers the fragment as listener. onCreateView
 * inflates fragment_letter when the superclass returns no view. onViewCreated notifies the
 * listener, so onViewChanged finds each view by id in the stored content view and then runs setup.
 * onDestroyView clears the content view and every bound field, and builder creates instances that
 * carry arguments.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LetterFragment_
        extends LetterFragment
        implements HasViews, OnViewChangedListener
{


    /**
     * Holds this fragment as listener. It is made current only during onCreate, so the
     * registration in init_ goes to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Puts this instance's notifier in place while init_ registers, then restores the previous
        // notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has stored the content view and again after
        // onDestroyView.
        return ((contentView_ == null)?null:((T) contentView_.findViewById(id)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout here only when the superclass provides no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_letter, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed view hierarchy. The fields stay null until the next
        // onViewChanged.
        contentView_ = null;
        mRecipientAddressText = null;
        mProviderSelectionTextView = null;
        mLetterEditText = null;
        mLetterDateText = null;
        mLetterSubject = null;
        mPersonalData = null;
        mSignatureTextView = null;
        mSignatureImageView = null;
        mSignatureLayout = null;
        mSendFaxButton = null;
        mProgressBar = null;
        mSignatureFrameLayout = null;
        mContractDataLayout = null;
        mOverlayLinearLayout = null;
        mTextModulesLinearLayout = null;
        mCancellationWarrantyHeader = null;
        mAddContractDataField = null;
        guaranteedTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists, so the lookups in onViewChanged find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mRecipientAddressText = (TextView) hasViews.internalFindViewById(R.id.abo_letter_recipient_address_text);
        mProviderSelectionTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_letter_provider_selection);
        mLetterEditText = (CustomFontEditText) hasViews.internalFindViewById(R.id.abo_letter_text);
        mLetterDateText = (CustomFontEditText) hasViews.internalFindViewById(R.id.abo_letter_date);
        mLetterSubject = (CustomFontEditText) hasViews.internalFindViewById(R.id.abo_letter_subject);
        mPersonalData = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_letter_personal_data);
        mSignatureTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_letter_signature_text);
        mSignatureImageView = (ImageView) hasViews.internalFindViewById(R.id.signatureImageView);
        mSignatureLayout = (FrameLayout) hasViews.internalFindViewById(R.id.abo_letter_signature);
        mSendFaxButton = (Button) hasViews.internalFindViewById(R.id.abo_letter_send_button);
        mProgressBar = (ProgressBar) hasViews.internalFindViewById(R.id.progressBar);
        mContractDataLayout = (LinearLayout) hasViews.internalFindViewById(R.id.abo_letter_contract_data_layout);
        mOverlayLinearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.overlay_fragment_container);
        mTextModulesLinearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.textModules);
        // Kept as a plain View, so no cast is needed.
        mCancellationWarrantyHeader = hasViews.internalFindViewById(R.id.cancellation_warranty_layout);
        mAddContractDataField = (Button) hasViews.internalFindViewById(R.id.add_contract_data_field_button);
        guaranteedTextView = (TextView) hasViews.internalFindViewById(R.id.guaranteed_text_view);
        // Shares the view found for mSignatureLayout, because both fields use the same id.
        mSignatureFrameLayout = ((FrameLayout) mSignatureLayout);
        // Called only after every field is assigned, because setup registers listeners on these
        // views.
        setup();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LetterFragment>
     {


        @Override
        public LetterFragment build() {
            // Builds this subclass rather than the base class, so the view binding applies, and
            // passes on the collected arguments.
            LetterFragment_ fragment_ = new LetterFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
