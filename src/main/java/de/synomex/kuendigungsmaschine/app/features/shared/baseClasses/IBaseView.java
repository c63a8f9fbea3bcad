/*
 * Loading and error helpers for views, all built on the abstract getMContext and two-argument
 * toggleLoading. Each showError overload funnels into the String version, which shows a long
 * toast.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import de.synomex.kuendigungsmaschine.R;

/**
 * The view side of a presenter: activities, fragments and dialogs. Errors are shown as a toast;
 * presenters follow the view's lifecycle.
 */
public interface IBaseView {

    @Nullable
    Context getMContext();

    void toggleLoading(boolean loading, @Nullable String message);

    /**
     * Shows or hides loading without a message.
     */
    default void toggleLoading(boolean loading) {
        toggleLoading(loading, null);
    }

    default void showError() {
        showError(R.string.default_error_message);
    }

    default void showError(@StringRes int message) {
        // With no context, the string cannot be resolved and the error is silently dropped.
        Context context = getMContext();
        if (context != null) {
            showError(context.getString(message));
        }
    }

    default void showError(@Nullable String message) {
        Context context = getMContext();
        if (context != null) {
            // A null message falls back to the default error text, so the toast is never empty for
            // lack of a message.
            Toast.makeText(context, message != null ? message : context.getString(R.string.default_error_message), Toast.LENGTH_LONG).show();
        }
    }

    default void addObserver(LifecycleObserver observer) {
        // A view that is not a LifecycleOwner ignores the observer, so its presenter does not
        // follow any lifecycle.
        if (this instanceof LifecycleOwner) {
            ((LifecycleOwner) this).getLifecycle().addObserver(observer);
        }
    }
}
