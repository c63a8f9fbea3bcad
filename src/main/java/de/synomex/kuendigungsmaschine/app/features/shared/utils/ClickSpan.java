package de.synomex.kuendigungsmaschine.app.features.shared.utils;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable part of a text that calls its listener when tapped.
 */
public class ClickSpan extends ClickableSpan {

    /**
     * Needs no view argument, for callers that don't use the tapped widget.
     */
    public interface OnClickListener {
        void onClick();
    }

    private final OnClickListener mListener;

    public ClickSpan(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        // A null listener makes the span inert instead of crashing.
        if (mListener != null) {
            mListener.onClick();
        }
    }
}
