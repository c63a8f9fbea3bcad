package de.synomex.kuendigungsmaschine.app.features.helpcenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The help centre: the service's help pages on the web, inside the drawer screen. The drawer opens
 * it only when online.
 */
@EActivity(R.layout.activity_standard)
public class HelpCenterActivity extends ADrawerActivity {

    static final String HELP_CENTER_URL = "https://www.service.example/hilfe";

    @ViewById(R.id.fragment_container)
    FrameLayout mContainer;

    /**
     * Runs after the layout's views are bound, so mContainer is set by then.
     */
    @AfterViews
    void setup() {
        setTitle(getString(R.string.abo_navdrawer_help));
        // Created in code with the activity as context, not declared in the layout.
        WebView webView = new WebView(this);
        // JavaScript is on for the loaded pages.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open inside the help centre.
        webView.setWebViewClient(new WebViewClient());
        // The WebView fills the container of activity_standard.
        mContainer.addView(webView);
        webView.loadUrl(HELP_CENTER_URL);
    }
}
