/*
 * Subclass of ContractDataFragment that fills its @ViewById fields and calls its @AfterViews setup
 * method. During onCreate the fragment registers itself with its own view-change notifier.
 * onCreateView keeps the inflated root, and onViewCreated fires the notifier. That callback looks
 * up every view in the saved root, assigns the fields, then runs setup(). onDestroyView drops the
 * root and all view fields, so view lookups fail until the view is created again.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.shared.contractData;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText;
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContractDataFragment_ extends ContractDataFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier held statically is swapped for this fragment's own notifier while init_
        // registers the listener. The previous notifier is then restored, so other objects being
        // created are not tied to this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, no root exists, so lookups return null
        // instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used when the superclass supplies no view. attachToRoot is false because the
            // fragment manager adds the view to the container itself.
            contentView_ = inflater.inflate(R.layout.fragment_contract_data, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // With the view fields now null, getNotesText returns an empty string rather than reading
        // a destroyed view.
        mContractDataListLinearLayout = null;
        mAddContractDataButton = null;
        notesEditText = null;
        coopView = null;
        coopInfoText = null;
        coopInfoPhoneButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This calls onViewChanged on this fragment, the listener registered during onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mContractDataListLinearLayout = (LinearLayout) hasViews.internalFindViewById(R.id.abo_create_contract_contract_data);
        mAddContractDataButton = (Button) hasViews.internalFindViewById(R.id.abo_create_contract_contract_data_add);
        notesEditText = (CustomFontEditText) hasViews.internalFindViewById(R.id.notes_edit_text);
        coopView = (LinearLayout) hasViews.internalFindViewById(R.id.coopView);
        coopInfoText = (TextView) hasViews.internalFindViewById(R.id.coop_info_text);
        coopInfoPhoneButton = (CustomFontTextView) hasViews.internalFindViewById(R.id.coop_info_phone_button);
        // Runs only after every field is assigned, because setup() uses coopView, notesEditText
        // and the add button.
        setup();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, ContractDataFragment>
    {


        @Override
        public ContractDataFragment build() {
            ContractDataFragment_ fragment_ = new ContractDataFragment_();
            // Unless the builder's args include ARG_EDITABLE, onCreate leaves isEditable false and
            // the fields stay read-only.
            fragment_.setArguments(args);
            return fragment_;
        }

    }
}
