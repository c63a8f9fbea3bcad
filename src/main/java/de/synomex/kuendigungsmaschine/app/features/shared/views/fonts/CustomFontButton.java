/*
 * Button that takes the app font from FontCache in each constructor. This happens after super, so
 * a bold style from the XML attributes picks semibold over regular.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.views.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Button in the app font.
 */
public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context) {
        super(context);
        FontCache.INSTANCE.applyTo(this);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontCache.INSTANCE.applyTo(this);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontCache.INSTANCE.applyTo(this);
    }
}
