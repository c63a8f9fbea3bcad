/*
 * Subclass of WebviewDialog that fills in what its annotations ask for. It copies the "url" and
 * "html" arguments into fields in onCreate and again on every setArguments call. It binds the
 * WebView and close button in onViewCreated through a notifier that was registered in onCreate,
 * then calls setup. The builder creates the dialog with those arguments already set.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import de.synomex.kuendigungsmaschine.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebviewDialog_ extends WebviewDialog
        implements HasViews, OnViewChangedListener {

    public static final String URL_ARG = "url";
    public static final String HTML_ARG = "html";

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only around init_, so the registration in init_ goes to this
        // dialog's notifier, and the previous notifier is then restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups in those periods
        // give null views.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // When the superclass gives no view, the dialog layout is inflated here instead.
            contentView_ = inflater.inflate(R.layout.fragment_webview_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references lets the destroyed views be freed; they are bound again only
        // when a new view is created.
        contentView_ = null;
        mWebView = null;
        mCloseButton = null;
    }

    private void init_(Bundle savedInstanceState) {
        injectFragmentArguments_();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, which binds the fields from the new view and then runs setup.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        injectFragmentArguments_();
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mWebView = (WebView) hasViews.internalFindViewById(R.id.webview_dialog_webview);
        mCloseButton = (Button) hasViews.internalFindViewById(R.id.webview_dialog_close);
        setup();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // Only keys present in the bundle overwrite a field, so a missing key keeps the
            // earlier value.
            if (args_.containsKey(URL_ARG)) {
                url = args_.getString(URL_ARG);
            }
            if (args_.containsKey(HTML_ARG)) {
                html = args_.getString(HTML_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, WebviewDialog> {

        @Override
        public WebviewDialog build() {
            WebviewDialog_ fragment_ = new WebviewDialog_();
            // setArguments copies url and html into the fields at once, before any lifecycle call.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ url(String url) {
            args.putString(URL_ARG, url);
            return this;
        }

        public FragmentBuilder_ html(String html) {
            args.putString(HTML_ARG, html);
            return this;
        }
    }
}
