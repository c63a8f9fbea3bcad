/*
 * Wraps the sponsoring-reminder fragment so that its views are bound and set up without manual
 * calls. In onCreate the fragment installs its own notifier and registers itself as its listener.
 * onCreateView keeps the parent's view or inflates the default layout. onViewCreated then fires
 * the notifier, which calls onViewChanged to look up the title and list views and run setup().
 * onDestroyView drops those references, and the nested builder creates instances that carry an
 * arguments bundle.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import de.synomex.kuendigungsmaschine.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SponsoringReminderFragment_ extends SponsoringReminderFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; it is null before the view exists and again after
     * onDestroyView, which is the case internalFindViewById guards against.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public SponsoringReminderFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this fragment's notifier is installed, because registration goes to
        // whichever notifier is current; the previous notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view produced by the parent class takes precedence; the layout is inflated only when
        // the parent returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_sponsoring_reminder, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mTitleTextView = null;
        mOptionsListView = null;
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
        // Both casts assume the views with these ids are a TextView and a ListView; if the content
        // view lacks an id, the field is set to null. setup() runs only after both fields are
        // assigned.
        mTitleTextView = (TextView) hasViews.internalFindViewById(R.id.abo_sponsoring_reminder_title);
        mOptionsListView = (ListView) hasViews.internalFindViewById(R.id.abo_sponsoring_reminder_list);

        setup();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SponsoringReminderFragment> {
        @Override
        public SponsoringReminderFragment build() {
            SponsoringReminderFragment_ fragment_ = new SponsoringReminderFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
