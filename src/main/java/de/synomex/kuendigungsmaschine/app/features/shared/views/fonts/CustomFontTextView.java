package de.synomex.kuendigungsmaschine.app.features.shared.views.fonts;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.synomex.kuendigungsmaschine.app.features.shared.utils.ClickSpan;

/**
 * TextView in the app font whose text parts can be made clickable.
 */
public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context) {
        super(context);
        FontCache.INSTANCE.applyTo(this);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontCache.INSTANCE.applyTo(this);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontCache.INSTANCE.applyTo(this);
    }

    /**
     * Makes the first occurrence of clickableText call the listener; spans set before are kept,
     * so several parts of one text can be made clickable. Text without that part stays as it is.
     */
    public void clickify(String clickableText, ClickSpan.OnClickListener listener) {
        CharSequence text = getText();
        // clickableText must not be null. Example: in "Accept terms" the part "terms" spans 7 to
        // 12.
        int start = text.toString().indexOf(clickableText);
        // An empty clickableText would match at 0 and give an empty span.
        if (clickableText.isEmpty() || start < 0) {
            return;
        }
        // Reusing the existing Spannable keeps earlier spans; plain text is wrapped once.
        Spannable spannable = text instanceof Spannable ? (Spannable) text : new SpannableString(text);
        spannable.setSpan(new ClickSpan(listener), start, start + clickableText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod taps never reach the span; it is set only once.
        if (!(getMovementMethod() instanceof LinkMovementMethod)) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        // SPANNABLE keeps the text a Spannable, so the next call adds to it.
        setText(spannable, BufferType.SPANNABLE);
    }
}
