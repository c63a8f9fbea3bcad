/*
 * Subclass that binds the annotated views of DatePickerDialog and runs its after-view methods.
 * During onCreate it installs its own notifier, registers itself on it, and then restores the
 * previous one. After onCreateView supplies the layout, onViewCreated fires the notifier.
 * onViewChanged then looks up the confirm button, cancel button and date picker by id and calls
 * setup and setListeners in that order. onDestroyView clears those references along with the
 * content view.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.picker.CustomDatePicker;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DatePickerDialog_ extends DatePickerDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener adds to whichever notifier is current, so this swap makes
        // init_ register the fragment on its own notifier rather than on an outer one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null until onCreateView has stored the content view, and again after
        // onDestroyView clears it.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DatePickerDialog does not override onCreateView, so the framework default is used, and
        // when it yields no view the layout is inflated without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_date_picker_dialog, container, false);

        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so the fragment holds no views of a destroyed hierarchy; the next onViewChanged
        // binds them again.
        mConfirmButton = null;
        mCancelButton = null;
        mDatePicker = null;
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
        mConfirmButton = (Button) hasViews.internalFindViewById(R.id.abo_date_picker_confirm);
        mCancelButton = (Button) hasViews.internalFindViewById(R.id.abo_date_picker_cancel);
        mDatePicker = (CustomDatePicker) hasViews.internalFindViewById(R.id.abo_date_picker_date_picker);
        setup();
        setListeners();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DatePickerDialog> {

        @Override
        public DatePickerDialog build() {
            DatePickerDialog_ fragment_ = new DatePickerDialog_();
            // args holds only what was put on the builder, and without ARG_DATE the picker opens
            // on today's date.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
