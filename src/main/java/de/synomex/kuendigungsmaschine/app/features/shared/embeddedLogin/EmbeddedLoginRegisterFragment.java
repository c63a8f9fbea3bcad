/*
 * A fragment that asks for an email address, asks the server whether an account exists for it, and
 * then switches its form between three states: email only, login (password plus consents) and
 * registration (password, repeat, consents, newsletter). onCreate picks the texts for each state
 * from the arguments set by newInstance, and setup wires the listeners once the views are
 * injected. Typing a valid address runs checkEmailExistence, whose callback goes through update
 * into updateAccordingToState, and that method records mState. The next button runs
 * requestUserAuthentication, which validates according to mState and passes a UserAuthentication
 * to the host activity through the listener that onAttach requires.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.embeddedLogin;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivity;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ClickSpan;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;
import de.synomex.kuendigungsmaschine.app.views.LoadingIndicatorHandler;
import de.synomex.kuendigungsmaschine.data.models.Message;
import de.synomex.kuendigungsmaschine.data.models.User;
import de.synomex.kuendigungsmaschine.data.models.UserAuthentication;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.ContractUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.InformationDialogHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.MessageHandler;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_embedded_login_register)
public class EmbeddedLoginRegisterFragment extends Fragment {

    /**
     * mState holds one of these values, and updateAccordingToState switches on them; any other
     * value changes no views but is still stored in mState.
     */
    public static final int STATE_NONE = 0;
    public static final int STATE_LOGIN = 1;
    public static final int STATE_REGISTER = 2;

    public static final String TAG = "EmbLoginRegisterFrag";

    /**
     * Both values go into the Bundle with putSerializable; onCreate reads the date back with
     * getString, which works because the stored object is a String.
     */
    private static final String ARG_LOGIN_REGISTER_TYPE = "ARG_LOGIN_REGISTER_TYPE";
    private static final String ARG_LOGIN_REGISTER_DATE_STRING = "ARG_LOGIN_REGISTER_DATE_STRING";
    /**
     * Shown only in the login state, where it requests a reset for whatever text is currently in
     * the mail field.
     */
    @ViewById(R.id.lost_password_button)
    Button mLostPasswordButton;
    @ViewById(R.id.abo_embedded_login_register_description_message)
    TextView mDescription;
    @ViewById(R.id.abo_embedded_login_register_newsletter)
    CheckBox mNewsletterCheckBox;
    @ViewById(R.id.abo_embedded_login_register_newsletter_textView)
    CustomFontTextView mNewsletterTextView;
    @ViewById(R.id.abo_embedded_login_register_newsletter_wrapper)
    View mNewsletter;
    @ViewById(R.id.abo_embedded_login_register_personenbezogene_daten)
    CheckBox mPersonenbezogeneDatenCheckBox;
    @ViewById(R.id.abo_embedded_login_register_personenbezogene_daten_textView)
    CustomFontTextView mPersonenbezogeneDatenTextView;
    @ViewById(R.id.abo_embedded_login_register_personenbezogene_daten_wrapper)
    View mPersonenbezogeneDaten;
    @ViewById(R.id.abo_embedded_login_register_save_my_data)
    CheckBox mSaveMyDataCheckBox;
    @ViewById(R.id.abo_embedded_login_register_save_my_data_textView)
    CustomFontTextView mSaveMyDataTextView;
    @ViewById(R.id.abo_embedded_login_register_save_my_data_wrapper)
    View mSaveMyData;
    @ViewById(R.id.abo_embedded_login_register_service_daten)
    CheckBox mServiceDatenCheckBox;
    @ViewById(R.id.abo_embedded_login_register_service_daten_textView)
    CustomFontTextView mServiceDatenTextView;
    @ViewById(R.id.abo_embedded_login_register_subtitle)
    TextView mSubtitle;
    @ViewById(R.id.abo_embedded_login_register_mail)
    EditText mMailEditText;
    @ViewById(R.id.abo_embedded_login_register_password)
    EditText mPasswordEditText;
    @ViewById(R.id.abo_embedded_login_register_repeat_password)
    EditText mRepeatPasswordEditText;
    @ViewById(R.id.abo_embedded_login_register_password_label)
    TextView mPasswordTextView;
    @ViewById(R.id.abo_embedded_login_register_repeat_password_label)
    TextView mRepeatPasswordTextView;
    @ViewById(R.id.abo_embedded_login_register_terms)
    CheckBox mTermsCheckBox;
    @ViewById(R.id.abo_embedded_login_register_terms_layout)
    View mTermsLayout;
    @ViewById(R.id.abo_embedded_login_register_terms_textView)
    CustomFontTextView mTermsTextView;
    @ViewById(R.id.abo_embedded_login_register_message)
    TextView mMessageTextView;
    @ViewById(R.id.abo_embedded_login_register_next)
    Button mNextButton;

    /**
     * Set in onAttach from the host context and cleared in onDetach; validation dialogs, link
     * clicks and the final authentication result all go through it.
     */
    private OnEmbeddedLoginReminderFragmentInteractionListener mListener;
    /**
     * Filled only in onCreate when arguments are present, then read by updateAccordingToState for
     * the matching state.
     */
    private LoginRegisterStrings mLoginRegisterStringsStateNone;
    private LoginRegisterStrings mLoginRegisterStringsStateLogin;
    private LoginRegisterStrings mLoginRegisterStringsStateRegister;
    /**
     * Written at the end of updateAccordingToState and read by requestUserAuthentication to decide
     * which checks apply.
     */
    private int mState = STATE_NONE;

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments travel in
     * the Bundle built by newInstance.
     */
    public EmbeddedLoginRegisterFragment() {

    }

    /**
     * Returns the AndroidAnnotations subclass, which is the class that actually inflates the
     * layout and injects the views, so callers should create the fragment through this method.
     */
    public static EmbeddedLoginRegisterFragment_ newInstance(LoginRegisterType loginRegisterType, String dateString) {
        EmbeddedLoginRegisterFragment_ fragment = new EmbeddedLoginRegisterFragment_();
        // The capacity of 2 matches the two entries put into the Bundle.
        Bundle args = new Bundle(2);
        args.putSerializable(ARG_LOGIN_REGISTER_TYPE, loginRegisterType);
        args.putSerializable(ARG_LOGIN_REGISTER_DATE_STRING, dateString);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing or null type is not CONTRACT, so it falls into the else branch and gets
            // the contract-check texts.
            LoginRegisterType type = (LoginRegisterType) arguments.get(ARG_LOGIN_REGISTER_TYPE);
            if (type == LoginRegisterType.CONTRACT) {
                String string = getString(R.string.abo_create_contract_reminder_mail_description);
                String dateString = arguments.getString(ARG_LOGIN_REGISTER_DATE_STRING);
                // The date string is inserted into the resource template by String.format, so the
                // template's format specifiers must match a single String argument.
                String description = String.format(string, dateString);

                // fill state login register states for contract
                mLoginRegisterStringsStateNone = new LoginRegisterStrings(
                        getString(R.string.abo_create_contract_reminder_title),
                        description,
                        "", "",
                        getString(R.string.abo_create_contract_save));
                // For contracts the three states share the title and description and leave
                // subtitle and message empty; only the button label differs between none, login
                // and register.
                mLoginRegisterStringsStateLogin = new LoginRegisterStrings(
                        getString(R.string.abo_create_contract_reminder_title),
                        description,
                        "", "",
                        getString(R.string.abo_create_contract_login_and_save));
                mLoginRegisterStringsStateRegister = new LoginRegisterStrings(
                        getString(R.string.abo_create_contract_reminder_title),
                        description,
                        "", "",
                        getString(R.string.abo_create_contract_register_and_save));
            } else {
                // fill state login register states for contract check

                mLoginRegisterStringsStateNone = new LoginRegisterStrings(
                        "Vertragscheck",
                        "Wohin sollen wir die Auswertung schicken?",
                        "Bitte melde dich bei synomex an!",
                        "Um deine Verträge mit dem Vertragscheck automatisch zu erkennen und importieren zu können, benötigst du ein synomex-Nutzerkonto. Alle deine entdeckten Verträge werden direkt in deinem Nutzerkonto gespeichert. Du kannst sie dann im Web und in der App einsehen.",
                        "");
                // For the contract check, the none state has an empty button label, while login
                // and register use the same label and differ only in their subtitle and message.
                mLoginRegisterStringsStateLogin = new LoginRegisterStrings(
                        "Vertragscheck",
                        "Wohin sollen wir die Auswertung schicken?",
                        "Willkommen zurück!",
                        "Logge dich direkt ein, um deine Verträge mit dem Vertragscheck automatisch zu erkennen und in deinem Nutzerkonto speichern zu lassen. Du kannst sie dann im Web und in der App einsehen.",
                        "Vertragscheck starten");
                mLoginRegisterStringsStateRegister = new LoginRegisterStrings(
                        "Vertragscheck",
                        "Wohin sollen wir die Auswertung schicken?",
                        "Bitte melde dich bei synomex an!",
                        "Um deine Verträge mit dem Vertragscheck automatisch zu erkennen und importieren zu können, benötigst du ein synomex-Nutzerkonto. Alle deine entdeckten Verträge werden direkt in deinem Nutzerkonto gespeichert. Du kannst sie dann im Web und in der App einsehen.",
                        "Vertragscheck starten");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume returns the form to the email-only state, even if a valid address is still
        // in the field; the next edit triggers a new server check.
        updateAccordingToState(STATE_NONE);
    }

    @AfterViews
    public void setup() {
        // The form starts in the email-only state before any listener exists, and the call at the
        // end of setup repeats this after all views are wired.
        updateAccordingToState(STATE_NONE);

        mMailEditText.addTextChangedListener(new TextWatcher() {
            // The Handler is created while setup runs, so the delayed check is posted to that
            // thread's message queue.
            Handler handler = new Handler(); //delay check after 500ms of typing
            Runnable doubleCheckRunnable = new Runnable() {
                @Override
                public void run() {
                    checkEmailExistence(mMailEditText.getText().toString());
                }
            };

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that yields a valid address starts an immediate check, and it also
                // replaces any pending delayed check with a new one due 500 ms later. For example,
                // typing four more characters quickly after a valid address leaves only one
                // delayed check, which runs after the last keystroke.
                if (EmbeddedLoginRegisterFragment.isValidEmail(s)) {
                    checkEmailExistence(s.toString());

                    handler.removeCallbacks(doubleCheckRunnable);
                    handler.postDelayed(doubleCheckRunnable, 500);

                } else {
                    // The pending delayed check is not removed here; if it still runs, update
                    // re-validates the current field text and falls back to the email-only state
                    // again.
                    updateAccordingToState(STATE_NONE);
                }
            }
        });

        mLostPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset is requested for the raw field text with no local format check. The
                // response is shown in a dialog only when the host is an ABaseActivity, which also
                // hides its loading overlay.
                RestDataSource restClient = new RestDataSource();
                restClient.lostPassword(mMailEditText.getText().toString(), new MessageHandler() {
                    @Override
                    public void messageReceived(Message message) {
                        if(getActivity() instanceof ABaseActivity) {
                            ABaseActivity baseActivity = (ABaseActivity)getActivity();
                            baseActivity.showInformationDialog("", message.getMessage());
                            baseActivity.hideLoadingOverlayFragment();
                        }
                    }
                });
            }
        });

        // AGB and dataprotection
        mTermsTextView.clickify("AGB", new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                mListener.onShowTerms();
            }
        });
        mTermsTextView.clickify(getString(R.string.dataprotection2), new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                mListener.onShowDataProtection();
            }
        });

        // newsletter clickify
        String newsletterClickString = "monatlichen Newsletter";
        mNewsletterTextView.clickify(newsletterClickString, new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                mListener.onShowNewsletterInformation();
            }
        });

        String saveMyDataClickString = "Daten zur Führung eines Kundenkontos";
        mSaveMyDataTextView.clickify(saveMyDataClickString, new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                mListener.onShowDatenZurFuehrung();
            }
        });

        String personenbezogeneDatenString = "meine besonderen personenbezogenen Daten";
        mPersonenbezogeneDatenTextView.clickify(personenbezogeneDatenString, new ClickSpan.OnClickListener() {
            @Override
            public void onClick() {
                mListener.onShowPersonalDataInformation();
            }
        });

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestUserAuthentication();
            }
        });

        updateAccordingToState(STATE_NONE);
    }

    /**
     * A new controller is created for each check, and the returned User is ignored; only the found
     * flag reaches update, which chooses between login and register.
     */
    private void checkEmailExistence(final String email) {
        ContractUseCaseController controller = new ContractUseCaseController();
        controller.validateEmail(email, new UserHandler() {
            @Override
            public void userResponseReceived(User user, boolean didFindUser) {
                EmbeddedLoginRegisterFragment.this.update(didFindUser);
            }
        });
    }

    private void updateAccordingToState(int state) {
        // Server callbacks can arrive after the fragment has detached; in that case nothing
        // changes, and mState keeps its previous value.
        if (getActivity() == null) {
            return;
        }

        // get strings according to state
        switch (state) {
            case STATE_NONE:
                getActivity().setTitle(mLoginRegisterStringsStateNone.activityTitle);

                // The email-only state hides all password fields and the terms block. It leaves
                // the newsletter, save-my-data and personal-data wrappers as the previous state
                // set them.
                mPasswordTextView.setVisibility(View.GONE);
                mPasswordEditText.setVisibility(View.GONE);
                mRepeatPasswordTextView.setVisibility(View.GONE);
                mRepeatPasswordEditText.setVisibility(View.GONE);
                mTermsLayout.setVisibility(View.GONE);
                // -1 equals View.NO_ID, so the mail field no longer points its focus to the hidden
                // password field.
                mMailEditText.setNextFocusDownId(-1);
                mNextButton.setText(mLoginRegisterStringsStateNone.button);
                // The title passes through Html.fromHtml, so title strings may carry HTML markup,
                // while subtitle and message are set as plain text.
                mMessageTextView.setText(Html.fromHtml(mLoginRegisterStringsStateNone.title));
                mSubtitle.setText(mLoginRegisterStringsStateNone.subtitle);
                mDescription.setText(mLoginRegisterStringsStateNone.message);
                mLostPasswordButton.setVisibility(View.GONE);
                break;

            // Login shows a single password field and, of the consent wrappers, only the
            // personal-data one, since an existing account needs neither a newsletter choice nor
            // save-my-data consent.
            case STATE_LOGIN:
                getActivity().setTitle(mLoginRegisterStringsStateLogin.activityTitle);

                mPasswordTextView.setVisibility(View.VISIBLE);
                mPasswordEditText.setVisibility(View.VISIBLE);
                mRepeatPasswordTextView.setVisibility(View.GONE);
                mRepeatPasswordEditText.setVisibility(View.GONE);
                mTermsLayout.setVisibility(View.VISIBLE);
                mNewsletter.setVisibility(View.GONE);
                mSaveMyData.setVisibility(View.GONE);
                mPersonenbezogeneDaten.setVisibility(View.VISIBLE);
                mMailEditText.setNextFocusDownId(R.id.abo_embedded_login_register_password);
                mNextButton.setText(mLoginRegisterStringsStateLogin.button);
                mMessageTextView.setText(Html.fromHtml(mLoginRegisterStringsStateLogin.title));
                mSubtitle.setText(mLoginRegisterStringsStateLogin.subtitle);
                mDescription.setText(mLoginRegisterStringsStateLogin.message);
                mLostPasswordButton.setVisibility(View.VISIBLE);
                break;

            // Registration shows every field and consent wrapper, and it hides the lost-password
            // button because no account exists yet.
            case STATE_REGISTER:
                getActivity().setTitle(mLoginRegisterStringsStateRegister.activityTitle);

                mPasswordTextView.setVisibility(View.VISIBLE);
                mPasswordEditText.setVisibility(View.VISIBLE);
                mRepeatPasswordTextView.setVisibility(View.VISIBLE);
                mRepeatPasswordEditText.setVisibility(View.VISIBLE);
                mTermsLayout.setVisibility(View.VISIBLE);
                mNewsletter.setVisibility(View.VISIBLE);
                mSaveMyData.setVisibility(View.VISIBLE);
                mPersonenbezogeneDaten.setVisibility(View.VISIBLE);
                mMailEditText.setNextFocusDownId(R.id.abo_embedded_login_register_password);
                mNextButton.setText(mLoginRegisterStringsStateRegister.button);
                mMessageTextView.setText(Html.fromHtml(mLoginRegisterStringsStateRegister.title));
                mSubtitle.setText(mLoginRegisterStringsStateRegister.subtitle);
                mDescription.setText(mLoginRegisterStringsStateRegister.message);
                mLostPasswordButton.setVisibility(View.GONE);
                break;
        }

        // TODO check why this if statement was necessary
        if (mState != state) {
            mState = state;
        }
    }

    /**
     * Checks run in a fixed order: a known state, the email format, the password length, and then
     * the checks for that state. The || and && chains stop at the first failure, so the user sees
     * one dialog at a time.
     */
    private void requestUserAuthentication() {
        if(!validateState()) {
            return;
        }

        String mail = mMailEditText.getText().toString();
        String password = mPasswordEditText.getText().toString();

        // If the address was edited to an invalid one after the state was set, the email check
        // here catches it before any credentials are built.
        if(validateEmail(mail) && validatePassword(password))   {

            UserAuthentication userAuthentication = new UserAuthentication();
            userAuthentication.setEmail(mail);
            userAuthentication.setPassword(password);

            if(mState == STATE_REGISTER) {
                String passwordRepeat = mRepeatPasswordEditText.getText().toString();

                // Registration requires matching passwords and all three consents (terms,
                // save-my-data and personal data); the newsletter and service-data boxes are only
                // copied into the request as optional flags.
                if( !validateRepeatPassword(password, passwordRepeat)                    ||
                    !validateTerms(mTermsCheckBox.isChecked(), getString(R.string.terms_register_not_accepted_message))   ||
                    !validateTerms(mSaveMyDataCheckBox.isChecked(), getString(R.string.terms_register_not_accepted_message))                                        ||
                    !validateTerms(mPersonenbezogeneDatenCheckBox.isChecked(), getString(R.string.terms_register_not_accepted_message))                                  ){
                    return;
                }

                userAuthentication.setNewsletter(mNewsletterCheckBox.isChecked());
                userAuthentication.setPasswordConfirmation(passwordRepeat);
                userAuthentication.setTx(mServiceDatenCheckBox.isChecked());

                mListener.onValidUserAuthentication(userAuthentication);

            } else if(mState == STATE_LOGIN)    {
                // Login uses its own message for the terms check but the registration message for
                // the personal-data check. The service-data flag is the only optional value it
                // sends.
                if( !validateTerms(mTermsCheckBox.isChecked(), getString(R.string.terms_login_not_accepted_message))     ||
                    !validateTerms(mPersonenbezogeneDatenCheckBox.isChecked(), getString(R.string.terms_register_not_accepted_message))                                  ){
                    return;
                }

                userAuthentication.setTx(mServiceDatenCheckBox.isChecked());

                mListener.onValidUserAuthentication(userAuthentication);
            }
        }
    }

    private boolean validateState() {
        // STATE_NONE means no valid address has been confirmed yet, which is why the dialog asks
        // for a valid email.
        return validate(mState != STATE_NONE, getString(R.string.general_error_title), getString(R.string.enter_valid_email_message));
    }

    private boolean validateEmail(String email) {
        return validate(isValidEmail(email), getString(R.string.enter_valid_email_title), getString(R.string.enter_valid_email_message));
    }

    private boolean validatePassword(String password) {
        // The password needs at least 6 characters, so "abc12" (5) fails and "abc123" passes; the
        // explicit empty check also covers null.
        return validate(!TextUtils.isEmpty(password) && password.length() >= 6,  getString(R.string.password_too_short_title), getString(R.string.password_too_short_message));
    }

    private boolean validateRepeatPassword(String password, String passwordRepeat) {
        // The comparison is exact and case-sensitive, so "Secret1" and "secret1" count as
        // different.
        return validate(password.equals(passwordRepeat), getString(R.string.passwords_dont_match_title), getString(R.string.passwords_dont_match_message));
    }

    private boolean validateTerms(boolean isChecked, String message) {
        return validate(isChecked, getString(R.string.general_error_title), message);
    }

    /**
     * Every validation helper goes through here: a false condition opens a dialog through the
     * listener and returns false, so callers can simply return.
     */
    private boolean validate(boolean isValid, String title, String message) {
        if (!isValid) {
            mListener.showInformationDialog(title, message);
            return false;
        }

        return true;
    }

    /**
     * Called from the server callback, which may arrive before the views are injected; then only
     * the email-only state is applied. Otherwise it re-validates the current field text rather
     * than the address that was checked, so a late result is applied to whatever text is there
     * now.
     */
    public void update(boolean foundUser) {
        if (mMailEditText == null) {
            updateAccordingToState(STATE_NONE);
            return;
        }

        Editable editable = mMailEditText.getText();

        if (isValidEmail(editable) && foundUser) {
            // valid email and existing user
            updateAccordingToState(STATE_LOGIN);
        } else if (isValidEmail(editable) && !foundUser) {
            // valid email but not an existing user
            updateAccordingToState(STATE_REGISTER);
        } else {
            updateAccordingToState(STATE_NONE);
        }
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails immediately at
        // attach time with a RuntimeException.
        if (context instanceof OnEmbeddedLoginReminderFragmentInteractionListener) {
            mListener = (OnEmbeddedLoginReminderFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnEmbeddedLoginReminderFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference prevents this fragment from holding on to a detached activity.
        mListener = null;
    }

    /**
     * Only CONTRACT is tested in onCreate, so CONTRACT_CHECK and any other value get the
     * contract-check texts.
     */
    public enum LoginRegisterType {
        CONTRACT, CONTRACT_CHECK
    }

    /**
     * An immutable set of texts for one form state: the activity title, an HTML-capable title, a
     * subtitle, a description and the next-button label.
     */
    private static class LoginRegisterStrings {
        private final String activityTitle;
        private final String title;
        private final String subtitle;
        private final String message;
        private final String button;

        LoginRegisterStrings(String activityTitle, String title, String subtitle, String message, String button) {
            this.activityTitle = activityTitle;
            this.title = title;
            this.subtitle = subtitle;
            this.message = message;
            this.button = button;
        }
    }

    /**
     * Inherits showInformationDialog, which validate uses for every error. The onShow methods are
     * called from the linked phrases in the consent texts.
     */
    public interface OnEmbeddedLoginReminderFragmentInteractionListener extends InformationDialogHandler, LoadingIndicatorHandler {

        void onShowNewsletterInformation();

        void onShowDataProtection();

        void onShowTerms();

        void onShowPersonalDataInformation();

        void onShowDatenZurFuehrung();

        /**
         * Called only after every check for the current state has passed; the object holds the
         * email and password, plus the confirmation and flags for a registration.
         */
        void onValidUserAuthentication(UserAuthentication userAuthentication);
    }
}
