/*
 * Dialog offering sponsoring contact options, taken from the sponsoring model in the presenter's
 * price list. setup fills the title and the option list once the views are bound. Picking an
 * option enables sponsoring, stores that option's value as the time of contact, closes the dialog
 * and has the presenter navigate on.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterPresenter;
import de.synomex.kuendigungsmaschine.data.models.PricesResponse;
import de.synomex.kuendigungsmaschine.data.models.ValueLabel;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Sponsoring reminder fragment
 */
@SuppressWarnings("ALL")
@EFragment(R.layout.fragment_sponsoring_reminder)
public class SponsoringReminderFragment extends DialogFragment {

    /**
     * Host activity; setup reads the presenter from it.
     */
    private LetterActivity mLetterActivity;

    @ViewById(R.id.abo_sponsoring_reminder_title)
    TextView mTitleTextView;
    @ViewById(R.id.abo_sponsoring_reminder_list)
    ListView mOptionsListView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Attachment fails with a ClassCastException naming the activity when the host is not
            // a LetterActivity.
            mLetterActivity = (LetterActivity)activity;
        }
        catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must be a instace of LetterActivity");
        }
    }

    @AfterViews
    void setup() {
        // Presenter
        final LetterPresenter letterPresenter = mLetterActivity.getLetterPresenter();


        // The sponsoring model chosen from the price list supplies both the title and the options
        // of the dialog.
        PricesResponse sponsoringModel = PricesResponse.getSponsoringModel(letterPresenter.getPricesResponseList());
        // Title
        // Replace all &nbsp; to recognizable whitespace
        String title = sponsoringModel.getSponsoringPopupTitle().replaceAll("&nbsp;", "\u00A0");
        mTitleTextView.setText(title);

        // Options
        final List<ValueLabel> options = sponsoringModel.getSponsoringPopupOptions();
        // Labels are copied in list order, so the clicked row's position is also the index into
        // options. For example, a click on the second row uses options.get(1).
        String[] optionLabels = new String[options.size()];
        for (int i = 0; i < options.size() ; i++){
            optionLabels[i] = options.get(i).getLabel();
        }
        // Options Adapter
        ListAdapter optionsAdapter = new ArrayAdapter<String>(mLetterActivity, R.layout.list_item_simple, optionLabels);
        mOptionsListView.setAdapter(optionsAdapter);
        mOptionsListView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Sponsoring is enabled and the chosen value stored before the dialog closes and the
            // presenter moves to the next screen.
            letterPresenter.setSponsoringEnabled(true);
            letterPresenter.setSponsoringTimeOfContact(options.get(i).getValue());
            dismiss();
            letterPresenter.navigateToNextScreen();
        });
    }
}
