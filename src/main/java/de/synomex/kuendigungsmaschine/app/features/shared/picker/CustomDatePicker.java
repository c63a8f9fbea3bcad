/*
 * DatePicker that walks its child views once, at construction, and gives each TextView it finds
 * the app font through FontCache.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.FontCache;

/**
 * DatePicker whose texts show the app font.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context) {
        super(context);
        // Runs after super, so the children the picker created while being built are reached;
        // views added later keep their font.
        applyFont(this);
    }

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(this);
    }

    public CustomDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont(this);
    }

    private static void applyFont(View view) {
        // TextViews are handled before ViewGroups, so the walk goes down through groups and skips
        // views of any other kind.
        if (view instanceof TextView) {
            FontCache.INSTANCE.applyTo((TextView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyFont(group.getChildAt(i));
            }
        }
    }
}
