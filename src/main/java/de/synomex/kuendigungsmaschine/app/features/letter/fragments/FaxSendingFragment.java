/*
 * Shows the final step of a letter before it is faxed or mailed. It reads the letter, fax and
 * prices from the hosting LetterActivity's presenter, fills the info, legal, fax number and sender
 * fields, and writes user edits back into the presenter's fax object and UserSettings. Control
 * runs from onAttach, which stores the activity, through onCreate, which decides the menu, to
 * onViewCreated, which binds views and calls setup. Pressing pay runs continueToProgressScreen: it
 * validates the email, routes through the terms dialog while terms are pending, then hands off to
 * the presenter or activity. The terms dialog answers through onActivityResult, which re-runs the
 * same checks.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.InformationDialog;
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.FontCache;
import de.synomex.kuendigungsmaschine.app.features.termsDialog.TermsDialog;
import de.synomex.kuendigungsmaschine.common.ExtensionFunctionsKt;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;
import de.synomex.kuendigungsmaschine.data.models.PricesResponse;
import de.synomex.kuendigungsmaschine.data.models.Provider;
import de.synomex.kuendigungsmaschine.data.models.Tos;
import de.synomex.kuendigungsmaschine.data.models.TrackingEvent;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;

import javax.inject.Inject;

public class FaxSendingFragment extends BaseFragment {

    /**
     * Selector values for changeTextStyle: 1 gives the single-line numeric look for a real fax
     * number, 2 the multi-line orange look for the placeholder hint.
     */
    private static final int TEXT_STYLE_BLACK_NUMBER_SINGLELINE = 1;
    private static final int TEXT_STYLE_ORANGE_TEXT_MULTILINE = 2;
    private CustomFontTextView mFaxSendingInfoTextView;
    private CustomFontEditText mFaxSendingEmailEditText;
    private CustomFontEditText mFaxNumberEditText;
    private CustomFontTextView deliveryLegalTextView;
    private Button mCouponButton;
    private Button mGotoPayButton;
    private LetterActivity mLetterActivity;
    private ProgressBar mProgressBar;
    /**
     * Set by the first focus change that reaches a dialog branch, so the change warning appears at
     * most once per fragment instance; it is never reset.
     */
    private Boolean faxNumberChangeWarningShown = false;
    private TextView mFaxNumberTitleTextView;
    /**
     * Filled by FaxSendingFragment_MembersInjector; continueToProgressScreen and showTermsDialog
     * read it when pay is pressed.
     */
    @Inject
    public TosHintsHandler tosHintsHandler;
    private LinearLayout wizardStep3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // && binds tighter than ||, so the menu is enabled in either of two cases: the saved state
        // recorded it, or the letter has a provider whose download is not disabled.
        // mLetterActivity is already set here because onAttach runs before onCreate.
        if (savedInstanceState != null && savedInstanceState.getBoolean("hasOptionsMenu")
                || mLetterActivity.getLetterPresenter() != null
                && mLetterActivity.getLetterPresenter().getLetter().getProvider() != null
                && !mLetterActivity.getLetterPresenter().getLetter().getProvider().isDisableDownload()) {
            setHasOptionsMenu(true);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the menu decision so that, after recreation, onCreate restores it without
        // depending on the presenter's state at that moment.
        outState.putBoolean("hasOptionsMenu", this.hasOptionsMenu());
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pay click disables the button, and coming back to this screen turns it on again.
        mGotoPayButton.setEnabled(true);
        getActivity().setTitle(mLetterActivity.getString(R.string.fax_sending_fragment_title));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Drops items already in the menu so only the fax_sending actions show.
        menu.clear();
        inflater.inflate(R.menu.fax_sending, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The PDF action is delegated to the presenter; other items fall through to the default
        // handling.
        if (item.getItemId() == R.id.abo_fax_sending_create_pdf_action) {
            mLetterActivity.getLetterPresenter().requestPDF();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Casting here means the fragment can only attach to a LetterActivity; every other method
        // reaches the presenter through this field.
        mLetterActivity = (LetterActivity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the focus listener so no fax dialogs fire for a view being destroyed.
        mFaxNumberEditText.setOnFocusChangeListener(null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fax_sending, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFaxSendingInfoTextView = view.findViewById(R.id.abo_fax_sending_info);
        mFaxSendingEmailEditText = view.findViewById(R.id.abo_fax_sending_email_text);
        mFaxNumberTitleTextView = view.findViewById(R.id.abo_fax_sending_fax_title);
        mFaxNumberEditText = view.findViewById(R.id.abo_fax_sending_fax_number);
        deliveryLegalTextView = view.findViewById(R.id.deliveryLegalText);
        mCouponButton = view.findViewById(R.id.abo_fax_sending_button_coupon);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mGotoPayButton = view.findViewById(R.id.abo_fax_sending_button_pay);
        // The payment step of the wizard; when fax is free the view is hidden.
        wizardStep3 = view.findViewById(R.id.wizard_step_3);
        // setup runs only after every view above is bound, since it writes to all of them.
        setup();
    }

    public void setup() {
        // Read once, this decides the coupon visibility, pay button label, payment wizard step and
        // info text below.
        boolean faxIsFree = mLetterActivity.getLetterPresenter().faxIsFree();

        // The payment method defaults to whichever entry PricesResponse.cheapestPriceResponse
        // picks from the presenter's price list.
        mLetterActivity.getLetterPresenter().getFaxToSend().setPaymentMethod(
                PricesResponse.cheapestPriceResponse(mLetterActivity.getLetterPresenter().getPricesResponseList()).getMethod()
        );
        Log.d("setPaymentMethod",PricesResponse.cheapestPriceResponse(mLetterActivity.getLetterPresenter().getPricesResponseList()).getMethod());
        final String deliveryPaymentText;
        String deliveryLegalText;
        // Both texts come from the provider when the letter has one, otherwise from its address.
        if (mLetterActivity.getLetterPresenter().getLetter().getProvider() != null) {
            deliveryPaymentText = mLetterActivity.getLetterPresenter().getLetter().getProvider().getDeliveryPaymentText();
        } else {
            deliveryPaymentText = mLetterActivity.getLetterPresenter().getLetter().getAddress().getDeliveryPaymentText();
        }
        if (mLetterActivity.getLetterPresenter().getLetter().getProvider() != null) {
            deliveryLegalText = mLetterActivity.getLetterPresenter().getLetter().getProvider().getDeliveryLegalText();
        } else {
            deliveryLegalText = mLetterActivity.getLetterPresenter().getLetter().getAddress().getDeliveryLegalText();
        }

        // A null or empty legal text is turned into "" before HTML parsing, so the view just shows
        // nothing.
        if (TextUtils.isEmpty(deliveryLegalText)) deliveryLegalText = "";
        deliveryLegalTextView.setText(Html.fromHtml(deliveryLegalText));
        // handle free fax text
        String faxText = getString(R.string.abo_fax_sending_info_free);

        // Paid deliveries show the delivery payment text instead of the free-fax message. If that
        // text is null or empty, the info view ends up blank.
        if (!faxIsFree) faxText = deliveryPaymentText;
        if (TextUtils.isEmpty(faxText)) faxText = "";

        // Prefills the last sender email. The email watcher is attached further down, after this
        // call, so this initial fill is not written back.
        mFaxSendingEmailEditText.setText(UserSettings.INSTANCE.getEmailFaxSending());

        if (mLetterActivity.getLetterPresenter().isMailNotFax()) {
            // For mail delivery, every occurrence of the fax string becomes the mail string;
            // replaceAll treats the fax string as a regular expression.
            faxText = faxText.replaceAll(getString(R.string.fax), getString(R.string.mail));
        }

        mFaxSendingInfoTextView.setText(Html.fromHtml(faxText));

        // coupon
        mCouponButton.setVisibility(faxIsFree ? View.GONE : View.VISIBLE);
        // Coupon entry is handled by the activity's voucher dialog, not by this fragment.
        mCouponButton.setOnClickListener(v -> mLetterActivity.showVoucherDialog());

        mGotoPayButton.setText(faxIsFree ? R.string.abo_fax_sending_button_free : R.string.abo_fax_sending_button_pay);
        // Disabled first so repeated taps cannot submit twice. Each validation failure in
        // continueToProgressScreen re-enables it, and enablePayButton lets outside code do the
        // same.
        mGotoPayButton.setOnClickListener(view -> {
            mGotoPayButton.setEnabled(false);
            continueToProgressScreen();
        });

        if (faxIsFree) {
            wizardStep3.setVisibility(View.GONE);
        }

        // set up fax number
        if (isFax()) {
            mFaxNumberEditText.setVisibility(View.VISIBLE);
            mFaxNumberTitleTextView.setVisibility(View.VISIBLE);
            // set up fax phone number:
            if (TextUtils.isEmpty(mLetterActivity.getLetterPresenter().getFaxToSend().getFaxnumber())) {
                // With no stored fax number, the field shows an orange explanatory hint instead of
                // a number; the focus listener below recognises the hint by its text.
                changeTextStyle(mFaxNumberEditText, TEXT_STYLE_ORANGE_TEXT_MULTILINE);
                mFaxNumberEditText.setText(getString(R.string.why_no_faxnumber_string));
            } else {
                changeTextStyle(mFaxNumberEditText, TEXT_STYLE_BLACK_NUMBER_SINGLELINE);
                mFaxNumberEditText.setText(mLetterActivity.getLetterPresenter().getFaxToSend().getFaxnumber());
            }
            // Runs on both gaining and losing focus. If the field still holds the hint (compared
            // ignoring case), the hint is cleared, the field switches to numeric style and the
            // why-no-number dialog is shown. Otherwise, the first such focus change shows a
            // warning, naming the provider, about changing its number.
            mFaxNumberEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (getString(R.string.why_no_faxnumber_string).equalsIgnoreCase(mFaxNumberEditText.getText().toString())) {
                        changeTextStyle(mFaxNumberEditText, TEXT_STYLE_BLACK_NUMBER_SINGLELINE);
                        mFaxNumberEditText.setText("");
                        faxNumberChangeWarningShown = true;
                        InformationDialog dialog = InformationDialog.newInstance(
                                getString(R.string.stop),
                                getString(R.string.why_no_fax_number).replace("\n", "<br/>"),
                                null);
                        dialog.show(getFragmentManager(), "dialog");
                    } else if (!faxNumberChangeWarningShown) {
                        Provider provider = mLetterActivity.getLetterPresenter().getFaxToSend().getLetter().getProvider();
                        faxNumberChangeWarningShown = true;
                        // The flag is set before this check, so with no provider the warning is
                        // skipped for good rather than tried again on the next focus change.
                        if (provider == null) return;
                        InformationDialog dialog = InformationDialog.newInstance(
                                getString(R.string.stop),
                                getString(R.string.fax_number_change_warning, provider.getName()),
                                null);
                        dialog.show(getFragmentManager(), "dialog");
                    }
                }
            });
            // Attached after the initial setText, so the hint text is never copied into the fax
            // number; clearing the hint later does store an empty number.
            mFaxNumberEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    mLetterActivity.getLetterPresenter().getFaxToSend().setFaxnumber(editable.toString());
                }
            });
        } else {
            mFaxNumberEditText.setVisibility(View.GONE);
            mFaxNumberTitleTextView.setVisibility(View.GONE);
        }

        // set up sender email address
        mFaxSendingEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit saves the address both in UserSettings and on the current fax.
                UserSettings.INSTANCE.setEmailFaxSending(editable.toString());
                mLetterActivity.getLetterPresenter().getFaxToSend().setSenderEmail(editable.toString());
            }
        });

        // Tracking fires each time setup runs, which is once per view creation.
        sendAppScreenPaymentEvent();

    }

    private void sendAppScreenPaymentEvent() {
        // Sent through a new RestDataSource, with the presenter's tracking map as the payload.
        TrackingEvent trackingEvent = new TrackingEvent("app-screen-payment", mLetterActivity.getLetterPresenter().getTrackingMap());
        new RestDataSource().trackEvent(trackingEvent);
    }

    private boolean isFax() {
        // True only when a fax object exists and its delivery method equals "fax" ignoring case.
        // Any other value hides the number fields and skips the number check.
        return mLetterActivity.getLetterPresenter().getFaxToSend() != null && "fax".equalsIgnoreCase(mLetterActivity.getLetterPresenter().getFaxToSend().getDeliveryMethod());
    }

    private void changeTextStyle(EditText editText, int textStyle) {
        // Style values other than the two constants match no case and leave the field unchanged.
        switch (textStyle) {
            case TEXT_STYLE_BLACK_NUMBER_SINGLELINE:
                // The numeric input type carries no multi-line flag, so the field returns to
                // single-line digit entry.
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setTextAppearance(getContext(), R.style.AboLetterText);
                editText.setTypeface(FontCache.INSTANCE.getTypeface("OpenSans-Regular.ttf", getContext()));
                break;
            case TEXT_STYLE_ORANGE_TEXT_MULTILINE:
                mFaxNumberEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                mFaxNumberEditText.setTextAppearance(getContext(), R.style.AboLetterTextOrange);
                Typeface tf = FontCache.INSTANCE.getTypeface("OpenSans-Semibold.ttf", getContext());
                mFaxNumberEditText.setTypeface(tf);
                break;
        }
    }

    public void continueToProgressScreen() {

        // validate email address
        if (!ExtensionFunctionsKt.isValidEmail(mFaxSendingEmailEditText.getText().toString())) {
            // An invalid email stops here and re-enables the pay button so the user can correct
            // it.
            mLetterActivity.showInformationDialog(getString(R.string.enter_valid_email_title), getString(R.string.enter_valid_email_message));
            mGotoPayButton.setEnabled(true);

        }
        // check tos
        else if (tosHintsHandler.getTosList().size() > 0) {
            // Pending terms block sending. The "send_fax" terms dialog answers through
            // onActivityResult, which calls this method again from the top.
            showTermsDialog("send_fax");
            mGotoPayButton.setEnabled(true);
        } else {

            // Only this branch leaves the screen. The email from the field is stored on the fax
            // and in UserSettings before the hand-off, and the pay button stays disabled.
            mLetterActivity.hideKeyboard();

            // get the sender email address
            String senderEmail = mFaxSendingEmailEditText.getText().toString();
            mLetterActivity.getLetterPresenter().getFaxToSend().setSenderEmail(mFaxSendingEmailEditText.getText().toString());
            UserSettings.INSTANCE.setEmailFaxSending(senderEmail);

            // fax deliveries get their number checked first
            if (isFax()) {
                // Fax delivery hands the typed number to the presenter's check instead of
                // navigating directly; other methods go straight to the progress screen.
                mLetterActivity.getLetterPresenter().checkFaxnumber(mFaxNumberEditText.getText().toString());
            } else {
                mLetterActivity.continueToSendingProgressScreen();
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted terms dialog resumes sending. Any other result leaves the user here,
        // with the button already re-enabled.
        if (requestCode == Constants.TERMS_DIALOG && resultCode == Activity.RESULT_OK) {
            continueToProgressScreen();
        }
    }

    private void showTermsDialog(String type) {

        // Marks the terms of this type as shown by id, then shows the dialog with this fragment as
        // target, so its result arrives in onActivityResult under Constants.TERMS_DIALOG.
        Tos tos = tosHintsHandler.getTosWithType(type);
        tosHintsHandler.termsShowed(tos.getTosId());

        TermsDialog termsDialog = TermsDialog.newInstance(type);
        termsDialog.setTargetFragment(this, Constants.TERMS_DIALOG);
        termsDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AboDialog);
        termsDialog.show(getFragmentManager(), "TERMS_DIALOG_TAG");
    }

    /**
     * Public hook for outside code to toggle the pay button, which continueToProgressScreen leaves
     * disabled after a successful hand-off.
     */
    public void enablePayButton(boolean enable) {
        mGotoPayButton.setEnabled(enable);
    }
}
