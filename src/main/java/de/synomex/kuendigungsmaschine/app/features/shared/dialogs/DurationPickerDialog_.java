/*
 * Subclass that binds the annotated views of DurationPickerDialog and starts its setup. onCreate
 * installs a fresh notifier, registers this fragment on it, runs the parent onCreate and puts the
 * previous notifier back. After onCreateView supplies the layout, onViewCreated triggers
 * onViewChanged. That method looks up the amount picker, the unit picker and both buttons, then
 * calls setup, which also wires the buttons. onDestroyView drops the view references.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.picker.CustomNumberPicker;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DurationPickerDialog_ extends DurationPickerDialog
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier swap must enclose init_, since registration goes to whichever notifier is
        // current. Restoring it afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Yields null while no content view is held, that is, before onCreateView and after
        // onDestroyView.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // DurationPickerDialog does not override onCreateView, so when the default yields no
            // view the duration layout is inflated without attaching it to the container.
            contentView_ = inflater.inflate(R.layout.fragment_duration_picker_dialog, container, false);

        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mAmountPicker = null;
        mUnitPicker = null;
        mConfirmButton = null;
        mCancelButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after the view exists and before onResume, so updatePicker finds
        // the pickers already bound and configured.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mAmountPicker = (CustomNumberPicker) hasViews.internalFindViewById(R.id.abo_duration_picker_amount_picker);
        mUnitPicker = (CustomNumberPicker) hasViews.internalFindViewById(R.id.abo_duration_picker_unit_picker);
        mConfirmButton = (Button) hasViews.internalFindViewById(R.id.abo_duration_picker_confirm);
        mCancelButton = (Button) hasViews.internalFindViewById(R.id.abo_duration_picker_cancel);
        setup();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, DurationPickerDialog> {

        @Override
        public DurationPickerDialog build() {
            DurationPickerDialog_ fragment_ = new DurationPickerDialog_();
            // Builds the same subclass that newInstance returns, carrying only the arguments put
            // on the builder.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
