/*
 * Subclass of EmbeddedLoginRegisterFragment that finds its views in the
 * fragment_embedded_login_register layout and then runs setup. onCreate registers the fragment
 * with its own notifier, and onCreateView stores the root view. onViewCreated fires the notifier,
 * so onViewChanged assigns every view field and calls setup. onDestroyView sets the same fields
 * back to null. init_ only registers the listener and reads no arguments. The builder creates the
 * fragment with the builder's bundle as its arguments.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.embeddedLogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmbeddedLoginRegisterFragment_ extends EmbeddedLoginRegisterFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Notifier owned by this fragment; onCreate registers the fragment with it, and onViewCreated
     * fires it to bind the views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view from onCreateView. It is null before that call and after onDestroyView, so
     * internalFindViewById returns null in those periods.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current only while init_ runs, so the registration lands on it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier becomes current again, so registrations outside this fragment do
        // not reach its notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass is asked first, and the layout is inflated only when it returns no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_embedded_login_register, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The root view and all twenty-four view fields are cleared, so no reference to the
        // destroyed view tree is kept until onViewChanged binds a new one.
        contentView_ = null;
        mLostPasswordButton = null;
        mDescription = null;
        mNewsletterCheckBox = null;
        mNewsletterTextView = null;
        mNewsletter = null;
        mPersonenbezogeneDatenCheckBox = null;
        mPersonenbezogeneDatenTextView = null;
        mPersonenbezogeneDaten = null;
        mSaveMyDataCheckBox = null;
        mSaveMyDataTextView = null;
        mSaveMyData = null;
        mServiceDatenCheckBox = null;
        mServiceDatenTextView = null;
        mSubtitle = null;
        mMailEditText = null;
        mPasswordEditText = null;
        mRepeatPasswordEditText = null;
        mPasswordTextView = null;
        mRepeatPasswordTextView = null;
        mTermsCheckBox = null;
        mTermsLayout = null;
        mTermsTextView = null;
        mMessageTextView = null;
        mNextButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just set to this
        // fragment's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the superclass has handled the new view and fills the fields from the
        // view stored in contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup that finds no view yields null, and the cast passes null through, so setup can
        // receive null fields.
        mLostPasswordButton = (Button) hasViews.internalFindViewById(R.id.lost_password_button);
        mDescription = (TextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_description_message);
        mNewsletterCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.abo_embedded_login_register_newsletter);
        mNewsletterTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_newsletter_textView);
        // The wrapper fields take the lookup without a cast; the generic return type is inferred
        // from each field's declared type.
        mNewsletter = hasViews.internalFindViewById(R.id.abo_embedded_login_register_newsletter_wrapper);
        mPersonenbezogeneDatenCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.abo_embedded_login_register_personenbezogene_daten);
        mPersonenbezogeneDatenTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_personenbezogene_daten_textView);
        mPersonenbezogeneDaten = hasViews.internalFindViewById(R.id.abo_embedded_login_register_personenbezogene_daten_wrapper);
        mSaveMyDataCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.abo_embedded_login_register_save_my_data);
        mSaveMyDataTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_save_my_data_textView);
        mSaveMyData = hasViews.internalFindViewById(R.id.abo_embedded_login_register_save_my_data_wrapper);
        mServiceDatenCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.abo_embedded_login_register_service_daten);
        mServiceDatenTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_service_daten_textView);
        mSubtitle = (TextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_subtitle);
        mMailEditText = (EditText) hasViews.internalFindViewById(R.id.abo_embedded_login_register_mail);
        mPasswordEditText = (EditText) hasViews.internalFindViewById(R.id.abo_embedded_login_register_password);
        mRepeatPasswordEditText = (EditText) hasViews.internalFindViewById(R.id.abo_embedded_login_register_repeat_password);
        mPasswordTextView = (TextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_password_label);
        mRepeatPasswordTextView = (TextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_repeat_password_label);
        mTermsCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.abo_embedded_login_register_terms);
        mTermsLayout = hasViews.internalFindViewById(R.id.abo_embedded_login_register_terms_layout);
        mTermsTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_terms_textView);
        mMessageTextView = (TextView) hasViews.internalFindViewById(R.id.abo_embedded_login_register_message);
        mNextButton = (Button) hasViews.internalFindViewById(R.id.abo_embedded_login_register_next);
        // setup runs only after every field has been assigned from this view.
        setup();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, EmbeddedLoginRegisterFragment>
    {


        @Override
        public EmbeddedLoginRegisterFragment build() {
            EmbeddedLoginRegisterFragment_ fragment_ = new EmbeddedLoginRegisterFragment_();
            // The builder's bundle becomes the arguments; nothing in this class copies values from
            // it into fields.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
