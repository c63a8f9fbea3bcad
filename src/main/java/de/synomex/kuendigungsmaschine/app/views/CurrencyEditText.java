/*
 * Turns a text field into a euro amount editor. Each edit is parsed into mAmount, and the text is
 * rewritten in German currency format with two decimals. A TextWatcher drives this: the two early
 * callbacks record the old state and the typed text, and afterTextChanged takes one of three
 * paths. It restores the text when the separator was deleted, shifts the decimal point when a
 * separator was typed, or otherwise reparses the text. The overridden setSelection keeps the
 * cursor within the digits.
 */
package de.synomex.kuendigungsmaschine.app.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrencyEditText extends CustomFontEditText {

    /** The separator of the German format the amount is shown in. */
    private final char SEPARATOR = ((DecimalFormat) NumberFormat.getInstance(Locale.GERMANY))
            .getDecimalFormatSymbols().getDecimalSeparator();

    private static final double DEFAULT_AMOUNT = 0.0;
    private static final String TAG = CurrencyEditText.class.getSimpleName();

    /**
     * Shared by formatting and parsing. setupNumberFormat fixes it to exactly two decimals, with
     * no grouping and with truncation, so 1234.567 shows as "1234,56 €".
     */
    private NumberFormat mNumberFormat = NumberFormat
            .getCurrencyInstance(Locale.GERMANY);

    private double mAmount = DEFAULT_AMOUNT;
    /**
     * Text the view last wrote itself, or the hint after setup. afterTextChanged returns early
     * when the field equals it, and the separator-deleted path puts it back.
     */
    private String mCurrentString = "";
    /**
     * Cursor bounds run from the first digit to just after the last digit of the shown text, e.g.
     * 0 and 5 for "12,34 €". Both stay 0 until setMyText first runs.
     */
    private int mMinCursorPosition = 0;
    private int mMaxCursorPosition = 0;

    private OnAmountChangeListener mAmountChangeListener;

    public CurrencyEditText(Context context) {
        super(context);
        setup();
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    private void setup() {
        setupNumberFormat();
        setupEditText();
        setMyHint(mNumberFormat.format(DEFAULT_AMOUNT));
        addTextChangedListener(setupTextChangedListener());
    }

    private void setupEditText() {
        // Disable context menu (copy, paste, replace, share, et cetera options)
        // when long press
        setCustomSelectionActionModeCallback(new ActionModeCallbackInterceptor());
        setLongClickable(false);

        // The numeric keyboard and a key listener limited to digits, ',' and '.' mean only these
        // characters reach the watcher.
        setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setKeyListener(DigitsKeyListener.getInstance("0123456789.,"));
    }

    private void setupNumberFormat() {
        mNumberFormat.setMaximumFractionDigits(2);
        mNumberFormat.setMinimumFractionDigits(2);
        mNumberFormat.setGroupingUsed(false);
        mNumberFormat.setRoundingMode(RoundingMode.DOWN);
    }

    private TextWatcher setupTextChangedListener() {
        return new TextWatcher() {

            // State carried from beforeTextChanged and onTextChanged into afterTextChanged for the
            // same edit.
            boolean wasEmpty = true;
            int oldCursorPosition = 0;
            int cursorPosition = 0;

            String lastChange = "";
            public boolean isDelete;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                wasEmpty = (s == null || TextUtils.isEmpty(s.toString()));
                oldCursorPosition = getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only the inserted characters are kept, so a pure deletion gives "". A
                // replacement (before > 0) also counts as a deletion.
                lastChange = s.subSequence(start, start + count).toString();
                isDelete = before > 0;
            }

            @Override
            public void afterTextChanged(Editable s) {
                String textString = s.toString();

                // Avoid infinite loop
                if (textString.equals(mCurrentString)) {
                    return;
                }

                // Detaching the watcher stops its own setText calls below from re-entering it.
                // Every path below attaches it again at the end.
                removeTextChangedListener(this);

                // Read before any branch rewrites the text, because recalculateAmount and the
                // restore path need the cursor as the user left it.
                cursorPosition = getSelectionStart();

                // Example: backspacing over the comma in "11,99 €" leaves "1199 €", which is
                // replaced by the previous text. The check is skipped for a first edit into an
                // empty field.
                if (isCommaRemoved(textString) && !wasEmpty)
                {
                    // we want to preserve the text in the field because there is more stuff after the comma
                    // we want to keep the text when ...1|1.99 will be deleted
                    setMyText(mCurrentString);
                    // we also want to reset the cursor position; otherwise the user typically can't just hit backspace to go further in the edittext
                    setSelection(cursorPosition);
                }
                else if (isLastComma())
                {
                    // A typed ',' or '.' moves the decimal point only when the old cursor was
                    // inside the digits; otherwise the reformat just drops it. Example: in
                    // "1200,00 €", typing ',' after "12" scales the amount to 12 and shows "12,00
                    // €" with the cursor after the comma.
                    if (mMinCursorPosition <= oldCursorPosition && oldCursorPosition <= mMaxCursorPosition)
                        recalculateAmount();
                    setMyText(mNumberFormat.format(mAmount));
                    setSelection(mCurrentString.indexOf(SEPARATOR) + 1);
                }
                else
                {
                    // A first digit in an empty field, e.g. "5", becomes "5,00 €", and the cursor
                    // lands at 1, just after the digit.
                    parseNewAmount(textString);
                    // a deletion that leaves a zero amount clears the field
                    if (isDelete && mAmount == 0.0) {
                        // setText bypasses setMyText, so mCurrentString and the cursor range keep
                        // their old values while the empty field shows the hint.
                        setText("");
                    } else {
                        setMyText(mNumberFormat.format(mAmount));
                        if (wasEmpty)
                            setSelection(mMinCursorPosition + 1);
                        else
                            setSelection(cursorPosition);
                    }
                }

                addTextChangedListener(this);
            }

            // Scales the amount by ten to the power of the cursor's offset from the old separator.
            // A positive offset is reduced by one for the typed character itself. Example: in
            // "5,00 €", typing ',' after "5,0" gives offset 4-1-1=2, reduced to 1, so 5 becomes
            // 50.
            private void recalculateAmount() {
                int indexOf = mCurrentString.indexOf(SEPARATOR);
                int indexAfterPositionChange = cursorPosition - 1 - indexOf;
                if (indexAfterPositionChange > 0)
                    indexAfterPositionChange--;
                setMyAmount(mAmount * Math.pow(10.0, indexAfterPositionChange));
            }

            private boolean isLastComma() {
                return lastChange.contains(",") || lastChange.contains(".");
            }

            private boolean isCommaRemoved(String textString) {
                return !textString.contains(String.valueOf(SEPARATOR));
            }

            // Currency parsing comes first. If it throws, the text is tried as a plain double,
            // e.g. "5" gives 5.0. Text that neither can read leaves mAmount unchanged.
            private void parseNewAmount(String textString) {
                try {
                    setMyAmount(mNumberFormat.parse(textString).doubleValue());
                } catch (ParseException e) {
                    try {
                        setMyAmount(Double.parseDouble(textString));
                    } catch (NumberFormatException nfe) {
                        // nothing to do
                    }
                }
            }


        };
    }


    /**
     * Changes of 0.0001 or less are dropped entirely. Otherwise the listener hears the new value
     * before mAmount is assigned, so a getAmount call inside the listener still returns the old
     * amount.
     */
    private void setMyAmount(double amount) {
        BigDecimal bigD = new BigDecimal(amount);
        bigD = bigD.multiply(new BigDecimal(100));
        bigD = bigD.divide(new BigDecimal(100));
        double newAmount = bigD.doubleValue();
        if (Math.abs(newAmount - mAmount) > 0.0001) {
            if (mAmountChangeListener != null) {
                mAmountChangeListener.onAmountChange(newAmount);
            }
            mAmount = newAmount;
        }
    }

    private void setMyHint(String hint) {
        mCurrentString = hint;
        setHint(mCurrentString);
    }

    /**
     * mCurrentString is set before setText, so a watcher that is still attached, as after
     * setAmount, sees its own text and returns early.
     */
    private void setMyText(String text) {
        mCurrentString = text;
        setText(mCurrentString);
        adjustAllowedCursorRange(mCurrentString);
    }

    /**
     * The greedy pattern spans from the first digit to the last. Text with fewer than two digits
     * leaves the old range in place.
     */
    private void adjustAllowedCursorRange(String text) {
        Pattern cursorRestrictionPattern = Pattern.compile("[0-9].*[0-9]");
        Matcher matcher = cursorRestrictionPattern.matcher(text);
        if (matcher.find()) {
            mMinCursorPosition = matcher.start();
            mMaxCursorPosition = matcher.end();
        }
    }

    /**
     * Zero is ignored and leaves the field untouched, so an empty field keeps showing the hint.
     */
    public void setAmount(double amount) {
        if (amount != 0.0) {
            setMyAmount(amount);
            setMyText(mNumberFormat.format(mAmount));
        }
    }

    // don't allow selection beyond the allowed range
    @Override
    public void setSelection(int index) {
        // Clamps the cursor to the digit range, e.g. index 7 in "12,34 €" becomes 5. An empty
        // field gets no selection at all.
        boolean isEmpty = getText() == null || TextUtils.isEmpty(getText().toString());
        if (index > mMaxCursorPosition && !isEmpty) {
            super.setSelection(mMaxCursorPosition);
        }
        else if (index < mMinCursorPosition && !isEmpty)
            super.setSelection(mMinCursorPosition);
        else if (!isEmpty) {
            super.setSelection(index);
        }
    }

    public Currency getCurrency() {
        return mNumberFormat.getCurrency();
    }

    public double getAmount() {
        return mAmount;
    }

    public void setAmountChangeListener(
            OnAmountChangeListener amountChangeListener) {
        this.mAmountChangeListener = amountChangeListener;
    }

    /**
     * Disable suggestions
     */
    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }

    public interface OnAmountChangeListener {
        public void onAmountChange(double amount);
    }

    /**
     * Disables paste action. TextView's own canPaste() is hidden and package-private, so this
     * cannot override it; paste stays off through the action mode interceptor and long click.
     */
    boolean canPaste() {
        return false;
    }


    /**
     * Action mode callback interceptor that disables all actions.
     */
    private static class ActionModeCallbackInterceptor implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }

}
