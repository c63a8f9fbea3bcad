/*
 * Base for the app's activities. It manages a shared toolbar, a loading overlay and at most one
 * information dialog, and handles error events, lock-code results and back presses. View
 * references are resolved on every setContentView call, so the toolbar and overlay methods need a
 * layout that contains those views. While resumed, the activity is registered on the default
 * EventBus, and any posted String is shown as an error dialog. Back presses are ignored while the
 * overlay is visible; otherwise the result depends on the fragment named by the top back-stack
 * entry.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.application.SynomexApp;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.CoopFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.FaxSendingFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.LetterFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.InformationDialog;
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.WebviewDialog_;
import de.synomex.kuendigungsmaschine.app.features.shared.embeddedLogin.EmbeddedLoginRegisterFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.app.interfaces.SelfHandlingBackStack;
import de.synomex.kuendigungsmaschine.app.interfaces.TitleActivity;
import de.synomex.kuendigungsmaschine.app.interfaces.ToolbarActivity;
import de.synomex.kuendigungsmaschine.app.service.ScreenOffOnService;
import de.synomex.kuendigungsmaschine.app.views.LoadingIndicatorHandler;
import de.synomex.kuendigungsmaschine.common.LoadingIdlingResource;
import de.synomex.kuendigungsmaschine.data.models.TrackingEvent;
import de.synomex.kuendigungsmaschine.data.models.UserAuthentication;
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.InformationDialogHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ABaseActivity extends AppCompatActivity implements LoadingIndicatorHandler, InformationDialogHandler, ToolbarActivity, TitleActivity, EmbeddedLoginRegisterFragment.OnEmbeddedLoginReminderFragmentInteractionListener {

    /**
     * Holds the information dialog currently shown, or null. Its dismiss listener clears it, so
     * closeExistingDialog only dismisses a dialog that is still open.
     */
    private InformationDialog mInformationDialog;
    /**
     * These view fields are null until setContentView runs, and they stay null if the layout lacks
     * the matching id.
     */
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private FrameLayout mLoadingFrameLayout;
    /**
     * Assigned only on the tracked branch of onCreate and used only there.
     */
    private Tracker mTracker;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs on every onCreate of every subclass; starting a service that is already running
        // only delivers another start command to it.
        startService(new Intent(this, ScreenOffOnService.class));

        // Devices whose tablet bool resource is false are locked to portrait; tablets keep free
        // rotation.
        if (!getResources().getBoolean(R.bool.tablet)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }


        // Screen views are only tracked outside the staging backend
        if (!"https://www.service.example/api".contains("stage")) {
            // The screen name joins a fixed prefix with the runtime class name, so each subclass
            // is reported as its own screen under its fully qualified class name.
            mTracker = ((SynomexApp) getApplication()).getAppTracker();
            mTracker.setScreenName("Image~" + this.getClass().getName());
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
        // Clears the framework title; visible titles go to the custom toolbar TextView through
        // setTitle.
        super.setTitle("");
    }

    /**
     * All three setContentView overloads re-resolve the view references afterwards, so the fields
     * always follow the most recent layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViewReferences();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initViewReferences();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initViewReferences();
    }

    private void initViewReferences() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbarTitle = findViewById(R.id.toolbar_title);
        mLoadingFrameLayout = findViewById(R.id.abo_loading_fragment);
        // The found toolbar becomes the support action bar, so menu and navigation calls go to it.
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Flushes queued analytics hits each time the activity returns to the foreground.
        trackActivity();
        // Registration is paired with the unregister in onPause. EventBus throws if the same
        // subscriber is registered twice, so the two calls must stay symmetrical.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any String posted to the default bus while this activity is resumed arrives here on the main
     * thread. The overlay is hidden first so the error dialog is not left behind a loading screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        hideLoadingOverlayFragment();
        showInformationDialog(getString(R.string.general_error_title), event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the delete-lock-code and enter-lock-code results are handled; any other code is
        // ignored.
        switch (requestCode) {
            case Constants.REQUEST_CODE_DELETE_LOCK_CODE:
                onResultDeleteLockCode(resultCode);
                break;
            case Constants.REQUEST_CODE_ENTER_LOCK_CODE:
                onResultEnterLockCode(resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * RESULT_OK confirms the PIN was deleted. Any code other than the two handled ones, such as
     * RESULT_CANCELED, shows nothing.
     */
    private void onResultDeleteLockCode(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                showInformationDialog(getString(R.string.pin_code_deleted_title), getString(R.string.pin_code_deleted_message));
                break;
            // LOCK_RESULT_CODE_FAILED means a wrong PIN here; in the enter flow the same code means
            // the codes did not match.
            case Constants.LOCK_RESULT_CODE_FAILED:
                showInformationDialog(getString(R.string.pin_code_wrong_title), getString(R.string.pin_code_wrong_message));
                break;
            default:
                break;
        }
    }

    /**
     * RESULT_OK confirms the new PIN was saved. As with deletion, unhandled codes such as
     * RESULT_CANCELED show nothing.
     */
    private void onResultEnterLockCode(int resultCode) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                showInformationDialog(getString(R.string.pin_code_saved_title), getString(R.string.pin_code_saved_message));
                break;
            case Constants.LOCK_RESULT_CODE_FAILED:
                showInformationDialog(getString(R.string.pin_codes_dont_match_title), getString(R.string.pin_codes_dont_match_message));
                break;
            default:
                break;
        }
    }


    /**
     * Every exception is swallowed, so a failing analytics flush never interrupts onResume.
     */
    private void trackActivity() {
        try {
            GoogleAnalytics.getInstance(this).dispatchLocalHits();
        } catch (Exception ignore) {
        }
    }

    /**
     * Keeps at most one information dialog: the previous one is dismissed before the new one is
     * added. commitAllowingStateLoss lets the dialog be added even after the state has been saved,
     * for example when an error event arrives late, but a dialog added then may not be restored.
     */
    @Override
    public void showInformationDialog(String title, String message) {
        closeExistingDialog();
        mInformationDialog = InformationDialog.newInstance(title, message, null);
        // Clears the field on dismiss, so a later closeExistingDialog does not act on a dialog
        // that is already gone.
        mInformationDialog.setOnDismissListener(() -> mInformationDialog = null);
        getSupportFragmentManager().beginTransaction().add(mInformationDialog, "InformationDialog").commitAllowingStateLoss();
    }

    private void closeExistingDialog() {
        if (mInformationDialog != null) {
            // Dismissed without checking saved state, matching the commit mode used when it was
            // added; the field itself is reset by the dismiss listener.
            mInformationDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Behaves like the two-argument version but also runs the caller's listener after clearing the
     * field. That listener is called without a null check, so it must not be null.
     */
    @Override
    public void showInformationDialog(String title, String message, InformationDialog.OnDismissListener onDismissListener) {
        closeExistingDialog();
        mInformationDialog = InformationDialog.newInstance(title, message, null);
        mInformationDialog.setOnDismissListener(() -> {
            mInformationDialog = null;
            onDismissListener.onDismiss();
        });
        getSupportFragmentManager().beginTransaction().add(mInformationDialog, "InformationDialog").commitAllowingStateLoss();
    }

    @Override
    public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override
    public void hideToolbar() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    public void showToolbar() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Activity.setTitle(int) also calls this method, so every title ends up in the toolbar
     * TextView while the framework title stays empty.
     */
    @Override
    public void setTitle(CharSequence title) {
        super.setTitle("");
        mToolbarTitle.setText(title);
    }

    /**
     * The idling resource is incremented only when the overlay goes from GONE to visible, and
     * decremented only when it goes from visible to GONE. For example, show, show, hide gives one
     * increment and one decrement, so the counter returns to its starting value.
     */
    @Override
    public void showLoadingOverlayFragment() {
        if (mLoadingFrameLayout.getVisibility() == View.GONE) {
            LoadingIdlingResource.INSTANCE.increment();
        }
        // The toolbar is hidden here and shown again on hide whatever its earlier state was, so a
        // toolbar hidden before the overlay appeared becomes visible afterwards.
        hideToolbar();
        mLoadingFrameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingOverlayFragment() {
        if (mLoadingFrameLayout.getVisibility() == View.VISIBLE) {
            LoadingIdlingResource.INSTANCE.decrement();
        }
        showToolbar();
        mLoadingFrameLayout.setVisibility(View.GONE);
    }

    private boolean isLoading() {
        return mLoadingFrameLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onBackPressed() {
        // While the overlay is visible the back press is dropped entirely: no leave event, no
        // dialog and no pop.
        if (isLoading()) {
            return;
        }
        // The leave event is sent before the outcome is decided, so it fires even when the exit
        // dialog is then declined or a fragment consumes the back press.
        sendAppScreenLeaveEvent();

        final Fragment fragment = getFragmentOnTop();
        // Only when this activity is its task's root and the letter fragment is on top does back
        // ask for confirmation instead of navigating.
        if (isTaskRoot() && fragment instanceof LetterFragment) {
            showReallyExitDialog();
        } else {
            final FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragment instanceof SelfHandlingBackStack) {
                // A fragment that handles its own back stack gets the first chance; if it returns
                // true, nothing else happens.
                if (!((SelfHandlingBackStack) fragment).handlingBackStack()) {
                    // With exactly one entry the activity finishes instead of popping that entry.
                    // With three entries, super pops one and two remain; with zero, super's
                    // default handling runs.
                    if (fragmentManager.getBackStackEntryCount() == 1) {
                        finish();
                    } else {
                        super.onBackPressed();
                    }
                }
            } else if (fragmentManager.getBackStackEntryCount() == 1) {
                finish();
            } else {
                super.onBackPressed();
            }
        }
    }

    private void showReallyExitDialog() {
        // Only the positive button finishes the activity; the negative button just lets the dialog
        // close.
        final DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                finish();
            }
        };

        new AlertDialog.Builder(this)
            .setTitle(R.string.exit_synomex_title)
            .setMessage(R.string.exit_synomex_message)
            .setPositiveButton(R.string.yes, dialogClickListener)
            .setNegativeButton(R.string.no, dialogClickListener)
            .show();
    }

    /**
     * Only a LetterActivity sends leave events, and the class of the top fragment picks the event
     * name. Any other top fragment, or none, sends nothing. Each event uses a new RestDataSource
     * instance.
     */
    protected void sendAppScreenLeaveEvent() {
        if (this instanceof LetterActivity) {
            LetterActivity activity = (LetterActivity) this;
            Fragment topFragment = getFragmentOnTop();
            if (topFragment == null) {
                return;
            }
            String eventType = null;
            if (topFragment instanceof LetterFragment) {
                eventType = "app-screen-letter-leave";
            } else if (topFragment instanceof CoopFragment) {
                eventType = "app-screen-coop-leave";
            } else if (topFragment instanceof FaxSendingFragment) {
                eventType = "app-screen-payment-leave";
            }
            if (eventType != null) {
                // The payload is the letter presenter's tracking map at the moment of leaving.
                TrackingEvent event = new TrackingEvent(eventType, activity.getLetterPresenter().getTrackingMap());
                new RestDataSource().trackEvent(event);
            }
        }
    }

    /**
     * Finds the top fragment by using the name of the last back-stack entry as a fragment tag, so
     * fragments must be pushed with a back-stack name equal to their tag. For entries named A and
     * B the index is 1, and the lookup uses tag B. With an empty back stack it falls back to the
     * ProviderSelectionFragment tag, which gives null if no fragment has that tag.
     */
    @Nullable
    protected Fragment getFragmentOnTop() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int fragmentNumber = fragmentManager.getBackStackEntryCount() - 1;

        if (fragmentNumber < 0) {
            return fragmentManager.findFragmentByTag("ProviderSelectionFragment");
        }
        String tag = fragmentManager.getBackStackEntryAt(fragmentNumber).getName();

        // An entry pushed with a null or empty name cannot be matched to a fragment, so null is
        // returned.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }

        return fragmentManager.findFragmentByTag(tag);
    }


    /**
     * Terms and data protection are loaded from fixed URLs, while the consent texts below are
     * passed as inline HTML.
     */
    @Override
    public void onShowTerms() {
        showWebviewDialog("https://www.service.example/agb");
    }

    @Override
    public void onShowDataProtection() {
        showWebviewDialog("https://www.service.example/datenschutz");
    }

    @Override
    public void onShowNewsletterInformation() {
        showWebviewDialogFromHTML("<font face='OpenSans' size='3'>Hiermit willige ich ein, dass mich die Beispiel GmbH, Beispielweg 1, 12345 Musterstadt per E-Mail kontaktieren darf, um mir Angebote im Zusammenhang mit ihren und Dienstleitungen zu unterbreiten und mich über Neuigkeiten, Erklärungen und Hilfe zu Verbraucherthemen und Kündigungsprozessen für Verträge zu informieren. Mir ist bewusst, dass ich diese Einwilligung jederzeit mit Wirkung für die Zukunft, per E-Mail an info@service.example widerrufen kann. Wir setzen dich davon in Kenntnis, dass durch den Widerruf der Einwilligung die Rechtmäßigkeit der aufgrund der Einwilligung bis zum Widerruf erfolgten Verarbeitung nicht berührt wird. Weitere Informationen findest du in unserer <a href=\\\"/datenschutz\\\">Datenschutzerklärung</a>\"\n");
    }

    /**
     * Shows the same consent text as onShowPersonalDataInformation.
     */
    @Override
    public void onShowDatenZurFuehrung() {
        // The same consent as the personal data information: keeping the customer account.
        onShowPersonalDataInformation();
    }

    @Override
    public void onShowPersonalDataInformation() {
        showWebviewDialogFromHTML("<font face='OpenSans' size='3'>Hiermit willige ich ein, dass meine personenbezogenen Daten von der Beispiel GmbH, Beispielweg 1, 12345 Musterstadt für die Erstellung und Führung eines Kundenkontos verarbeitet werden. Dieses Kundenkonto dient der Übersicht und Steuerung meiner hinterlegten Verträge und Kündigungen sowie meiner personenbezogenen Daten. Mir ist bewusst, dass ich diese Einwilligung jederzeit mit Wirkung für die Zukunft per E-Mail an info@service.example widerrufen kann. Wir setzen dich davon in Kenntnis, dass durch den Widerruf der Einwilligung die Rechtmäßigkeit der aufgrund der Einwilligung bis zum Widerruf erfolgten Verarbeitung nicht berührt wird. Weitere Informationen findest du in unserer <a href=\\\"/datenschutz\\\">Datenschutzerklärung</a>\"\n");
    }

    /**
     * The two webview helpers differ only in the bundle key, url or html. Both use the same dialog
     * style and the same fragment tag.
     */
    protected void showWebviewDialog(String url) {
        final WebviewDialog_ dialogFragment = new WebviewDialog_();

        final Bundle bundle = new Bundle();
        bundle.putString("url", url);
        dialogFragment.setArguments(bundle);
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
        dialogFragment.show(getSupportFragmentManager(), "DialogFragment");
    }

    protected void showWebviewDialogFromHTML(String html) {
        final WebviewDialog_ dialogFragment = new WebviewDialog_();

        final Bundle bundle = new Bundle();
        bundle.putString("html", html);
        dialogFragment.setArguments(bundle);
        dialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentTheme);
        dialogFragment.show(getSupportFragmentManager(), "DialogFragment");
    }

    /**
     * Left empty here, so a successful embedded login has no effect unless a subclass overrides
     * this method.
     */
    @Override
    public void onValidUserAuthentication(UserAuthentication userAuthentication) {

    }

}
