/*
 * Subclass that binds the two text views of EnterReminderFragment and then calls its setup.
 * onCreate wraps the parent onCreate in a swap to its own notifier, on which init_ registers this
 * fragment. onCreateView inflates the reminder layout when the default gives no view.
 * onViewCreated then fires the notifier, so onViewChanged looks up the reminder and switch text
 * views by id. onDestroyView clears the content view and both references.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EnterReminderFragment_ extends EnterReminderFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping before init_ makes the registration land on this fragment's own notifier. The
        // old notifier is restored even when the parent onCreate finishes the activity and returns
        // early.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null before onCreateView and after onDestroyView, since contentView_ is only set in
        // between.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_enter_reminder, container, false);

        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mReminderTextView = null;
        mSwitchTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mReminderTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_create_contract_reminder);
        mSwitchTextView = (CustomFontTextView) hasViews.internalFindViewById(R.id.abo_reminder_switch);
        // setup returns at once when onCreate left mReminder null, so in that case the views are
        // bound but not filled.
        setup();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, EnterReminderFragment> {

        @Override
        public EnterReminderFragment build() {
            EnterReminderFragment_ fragment_ = new EnterReminderFragment_();
            // Carries only the builder's arguments, and without ARG_EDITABLE the fragment stays
            // read-only.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
