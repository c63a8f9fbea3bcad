/*
 * Extends CheckOrAddOverlayFragment with its layout and its three click handlers. onCreate
 * registers this object on a fresh OnViewChangedNotifier. onCreateView inflates
 * fragment_check_or_add_overlay unless the superclass already returned a view. onViewCreated then
 * fires the notifier, whose call to onViewChanged looks up the background, check and add views and
 * routes their clicks to the superclass methods. The nested builder creates instances with an
 * arguments bundle.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.synomex.kuendigungsmaschine.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheckOrAddOverlayFragment_
    extends CheckOrAddOverlayFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is installed only while init_ and super.onCreate run, so listeners
        // registered in that window attach to this fragment's notifier. The previous notifier is
        // then restored so that other objects keep their own.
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
        // Before onCreateView and after onDestroyView no view exists, so every lookup returns null
        // and onViewChanged skips those bindings.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass takes precedence. The overlay layout is inflated only when it
        // returns null, with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_check_or_add_overlay, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference frees the old view hierarchy while the fragment object itself may
        // live on, for example on the back stack.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CheckOrAddOverlayFragment_.FragmentBuilder_ builder() {
        return new CheckOrAddOverlayFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A view whose id is not in the layout comes back null and gets no listener.
        View view_background = hasViews.internalFindViewById(R.id.background);
        View view_contractCheck = hasViews.internalFindViewById(R.id.abo_contract_check_or_add_check);
        View view_contractAdd = hasViews.internalFindViewById(R.id.abo_contract_check_or_add_add);
        if (view_background!= null) {
            view_background.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckOrAddOverlayFragment_.this.backgroundClicked();
                }

            });
        }
        if (view_contractCheck!= null) {
            view_contractCheck.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckOrAddOverlayFragment_.this.contractCheckClicked();
                }

            });
        }
        if (view_contractAdd!= null) {
            view_contractAdd.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    CheckOrAddOverlayFragment_.this.addContractClicked();
                }

            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CheckOrAddOverlayFragment_.FragmentBuilder_, CheckOrAddOverlayFragment>
    {


        @Override
        public CheckOrAddOverlayFragment build() {
            // Building the subclass rather than the base class keeps the view binding and click
            // wiring above in place.
            CheckOrAddOverlayFragment_ fragment_ = new CheckOrAddOverlayFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
