/*
 * Extends CreateProviderFragment to bind its annotated view fields and run setup. onCreate
 * installs this fragment's notifier while init_ registers the fragment as its listener, then
 * restores the previous notifier. onCreateView inflates the layout when the parent returns none,
 * onViewCreated fires the notifier, and onViewChanged looks up each view before calling setup.
 * onDestroyView nulls the view references, which the parent's null checks in the callback rely on.
 * The nested builder creates instances with their arguments set.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractCreation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreateProviderFragment_
        extends CreateProviderFragment
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private View contentView_;

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap init_ so the registration goes to this instance's notifier; restoring
        // it afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups in that window give
        // null fields.
        return (contentView_ == null) ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the parent supplies no view, the fixed layout is inflated without attaching it,
        // since the container adds the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_create_provider, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mName = null;
        mStreet = null;
        mZip = null;
        mCity = null;
        mFax = null;
        mPhoneTextView = null;
        mPhone = null;
        mButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super means setup runs only once the view exists. Each new view, for
        // example after the view is recreated, rebinds the fields and runs setup again, which
        // reattaches the listeners.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CreateProviderFragment_.FragmentBuilder_ builder() {
        return new CreateProviderFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mName = (EditText) hasViews.internalFindViewById(R.id.abo_create_provider_name);
        mStreet = (EditText) hasViews.internalFindViewById(R.id.abo_create_provider_street);
        mZip = (EditText) hasViews.internalFindViewById(R.id.abo_create_provider_zip);
        mCity = (EditText) hasViews.internalFindViewById(R.id.abo_create_provider_city);
        mFax = (EditText) hasViews.internalFindViewById(R.id.abo_create_provider_fax);
        mPhoneTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_create_provider_phone_textView);
        mPhone = (EditText) hasViews.internalFindViewById(R.id.abo_create_provider_phone);
        mButton = (Button) hasViews.internalFindViewById(R.id.abo_create_provider_button);
        setup();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, CreateProviderFragment> {


        @Override
        public CreateProviderFragment build() {
            CreateProviderFragment_ fragment_ = new CreateProviderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
