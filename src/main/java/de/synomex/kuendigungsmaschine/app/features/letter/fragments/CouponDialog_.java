/*
 * Wires CouponDialog's views through AndroidAnnotations. onCreate registers this instance as a
 * view-change listener, and onCreateView inflates the coupon layout when the superclass supplies
 * no view. onViewCreated then fires the notification that binds the coupon field and enter button
 * and calls setup and setListeners. View references are dropped in onDestroyView, and builder
 * returns a FragmentBuilder_ whose build wraps the collected arguments in a new instance.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.synomex.kuendigungsmaschine.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CouponDialog_ extends CouponDialog implements HasViews, OnViewChangedListener {

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swaps in this fragment's own notifier as the current static one, so init_ registers the
    // listener on it. The previous notifier is restored afterwards so other components are
    // unaffected.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Yields null before onCreateView and after onDestroyView, because contentView_ is only set in
    // between.
    return contentView_ == null ? null : (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // A superclass view takes precedence; the coupon layout is inflated only as a fallback.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_coupon_dialog, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing these lets the old view hierarchy be released while the fragment object lives on.
    contentView_ = null;
    mCouponEditText = null;
    mCouponEnterButton = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static CouponDialog_.FragmentBuilder_ builder() {
    return new CouponDialog_.FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Views are bound before setup and setListeners run, so both can use mCouponEditText and
    // mCouponEnterButton.
    mCouponEditText = (EditText) hasViews.internalFindViewById(R.id.abo_fax_sending_coupon);
    mCouponEnterButton = (Button) hasViews.internalFindViewById(R.id.abo_fax_sending_coupon_button_enter);
    setup();
    setListeners();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<CouponDialog_.FragmentBuilder_, CouponDialog> {

    @Override
    public CouponDialog build() {
      CouponDialog_ fragment_ = new CouponDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }
  }
}
