package de.synomex.kuendigungsmaschine.app.features.shared.dialogs;

import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import de.synomex.kuendigungsmaschine.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Dialog that shows a web page (argument "url") or a piece of HTML (argument "html"); links open
 * inside the dialog.
 */
@EFragment(R.layout.fragment_webview_dialog)
public class WebviewDialog extends DialogFragment {

    /**
     * Relative links in the HTML texts (e.g. "/datenschutz") point to the service's web site.
     */
    private static final String HTML_BASE_URL = "https://www.service.example";

    @FragmentArg
    String url;

    @FragmentArg
    String html;

    @ViewById(R.id.webview_dialog_webview)
    WebView mWebView;

    @ViewById(R.id.webview_dialog_close)
    Button mCloseButton;

    @AfterViews
    void setup() {
        // Hides the dialog's title bar.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        // url wins when both are set; with neither the WebView stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        } else if (html != null) {
            mWebView.loadDataWithBaseURL(HTML_BASE_URL, html, "text/html", "UTF-8", null);
        }
        // The close button is the dialog's own way out besides back.
        mCloseButton.setOnClickListener(v -> dismiss());
    }
}
