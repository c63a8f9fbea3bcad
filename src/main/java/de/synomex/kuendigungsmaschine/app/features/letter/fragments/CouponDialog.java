package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Asks for a voucher code on the delivery screen; the letter presenter checks it against the
 * prices (GET prices with the voucher). Show CouponDialog_, which binds the views.
 */
@EFragment(R.layout.fragment_coupon_dialog)
public class CouponDialog extends DialogFragment {

    @ViewById(R.id.abo_fax_sending_coupon)
    EditText mCouponEditText;
    @ViewById(R.id.abo_fax_sending_coupon_button_enter)
    Button mCouponEnterButton;

    @AfterViews
    void setup() {
        // Focus goes to the code field once the views are bound.
        mCouponEditText.requestFocus();
    }

    @AfterViews
    void setListeners() {
        mCouponEnterButton.setOnClickListener(view -> {
            String voucherCode = mCouponEditText.getText().toString().trim();
            // Blank or whitespace-only input keeps the dialog open and sends nothing.
            if (TextUtils.isEmpty(voucherCode)) {
                return;
            }
            // The cast requires this dialog to be shown from LetterActivity; any other host throws
            // ClassCastException.
            LetterActivity letterActivity = (LetterActivity) getActivity();
            // The activity is read before dismissing, and the voucher request goes out afterwards.
            dismiss();
            letterActivity.getLetterPresenter().requestVoucherCode(voucherCode);
        });
    }
}
