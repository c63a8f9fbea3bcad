/*
 * NumberPicker that gives the app font to each TextView child as it is added. The constructors
 * apply no font; it is applied in addView instead.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.FontCache;

/**
 * NumberPicker whose input field shows the app font.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context) {
        super(context);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The child is added first and then given the font; children that are not TextViews are
        // left unchanged.
        super.addView(child, index, params);
        if (child instanceof TextView) {
            FontCache.INSTANCE.applyTo((TextView) child);
        }
    }
}
