/*
 * Extends OptionPickerDialog by inflating fragment_option_picker_dialog, binding mOptionPicker and
 * wiring the cancel and confirm buttons. onCreate registers this object as a listener while its
 * own OnViewChangedNotifier is installed. When the view is created, the notifier calls
 * onViewChanged, which looks up the views and only then calls setup, so the picker is filled after
 * it is bound. onDestroyView clears both the content view and the picker reference.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.picker.CustomNumberPicker;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OptionPickerDialog_
    extends OptionPickerDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ registers with whichever notifier is current, so this one is installed only for
        // that call and super.onCreate, and the previous one is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings({
        "unchecked",
        "TypeParameterUnusedInFormals"
    })
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The view is null until onCreateView and again after onDestroyView, so any lookup in
        // those windows returns null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only if the base class returned no view. DialogFragment then uses
        // the returned view as the dialog's content.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_option_picker_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The picker is cleared together with the view, so it is bound again on the next
        // onViewChanged and never refers to a destroyed view.
        mOptionPicker = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OptionPickerDialog_.FragmentBuilder_ builder() {
        return new OptionPickerDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mOptionPicker = ((CustomNumberPicker) hasViews.internalFindViewById(R.id.abo_option_picker));
        View view_optionPickerCancel = hasViews.internalFindViewById(R.id.abo_option_picker_cancel);
        View view_optionPickerConfirm = hasViews.internalFindViewById(R.id.abo_option_picker_confirm);
        // A button missing from the layout is skipped, which leaves that action without a handler.
        if (view_optionPickerCancel!= null) {
            view_optionPickerCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptionPickerDialog_.this.onCancelClicked();
                }

            });
        }
        if (view_optionPickerConfirm!= null) {
            view_optionPickerConfirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    OptionPickerDialog_.this.onConfirmClicked();
                }

            });
        }
        // setup runs last because filling the picker needs mOptionPicker, which was assigned at
        // the top of this method.
        setup();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OptionPickerDialog_.FragmentBuilder_, OptionPickerDialog>
    {


        @Override
        public OptionPickerDialog build() {
            // The bundle the builder collected becomes the fragment's arguments. This is where
            // onCreate looks for ARG_OPTION_LIST and ARG_DEFAULT, the same bundle that newInstance
            // fills directly.
            OptionPickerDialog_ fragment_ = new OptionPickerDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
