/*
 * Base activity for screens with a side navigation drawer. Once a subclass sets its layout, the
 * drawer and its list are looked up; on each start the list is filled from resource arrays and its
 * clicks are routed to switchActivity. switchActivity maps a row position to a target screen. It
 * can hold navigation back while contract-check text snippets load, and it finishes this activity
 * when that activity would duplicate the target or is not the task root. After a return from
 * background, onResume reloads settings and refreshes the stored email, then either opens the
 * lock-code query or clears the background flag.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import de.synomex.kuendigungsmaschine.R;
import de.synomex.kuendigungsmaschine.app.adapters.NavigationDrawerAdapter;
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder;
import de.synomex.kuendigungsmaschine.app.application.SynomexApp;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity;
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQActivity;
import de.synomex.kuendigungsmaschine.app.features.helpcenter.HelpCenterActivity_;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity;
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment;
import de.synomex.kuendigungsmaschine.app.features.login.LoginActivity;
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.SettingsHandler;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants;
import de.synomex.kuendigungsmaschine.app.features.signature.SignatureActivity;
import de.synomex.kuendigungsmaschine.common.ExtensionFunctionsKt;
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings;
import de.synomex.kuendigungsmaschine.data.models.User;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.MyAccountUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.TextSnippetsUseCaseController;
import de.synomex.kuendigungsmaschine.data.oldRepository.interfaces.UserHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class ADrawerActivity extends ABaseActivity {

    /**
     * Found in the inflated layout; if the layout has no R.id.drawer_layout this stays null and
     * initNavDrawer fails.
     */
    protected DrawerLayout mDrawerLayout;
    /**
     * Rebuilt on every onStart; onPostCreate runs after onStart, so it finds this already set.
     */
    protected ActionBarDrawerToggle mDrawerToggle;
    /**
     * Its row positions are passed unchanged to switchActivity, so the row order must match the
     * MENU_ constants.
     */
    ListView mNavDrawerListView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Lookups run after super so they search the layout just inflated; all three overloads do
        // this, so any way a subclass sets content fills the fields.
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
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mNavDrawerListView = findViewById(R.id.navigation_list);
    }

    private void initNavDrawer() {
        // Uses the toolbar from the base class, so it must exist by onStart; syncState makes the
        // toggle icon match the drawer's current open or closed state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, getToolbar(), R.string.abo_navdrawer_open, R.string.abo_navdrawer_close);
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();

        String[] strings = getResources().getStringArray(R.array.abo_navdrawer_strings);
        TypedArray icons = getResources().obtainTypedArray(R.array.abo_navdrawer_icons);
        String[] moreStrings = getResources().getStringArray(R.array.abo_navdrawer_more_strings);
        mNavDrawerListView.setAdapter(new NavigationDrawerAdapter(this, strings, icons, moreStrings, null));
        icons.recycle();
        // A click reaches switchActivity with the row's list position.
        mNavDrawerListView.setOnItemClickListener(new NavDrawerItemClickListener());
    }


    /**
     * When EventBus delivers a LogoutEvent, this runs on the main thread, so the toast may be
     * shown even if the event was posted from elsewhere; it only informs the user and does not
     * navigate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        ExtensionFunctionsKt.showToast(this,"Du wurdest ausgeloggt!",Toast.LENGTH_SHORT);
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The signature screen follows the user's rotation; other screens are locked to portrait
        // on phones, and on tablets (R.bool.tablet true) the orientation is left unchanged.
        boolean tablet = getResources().getBoolean(R.bool.tablet);

        if (this instanceof SignatureActivity) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else if (!tablet) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a return from background enters this block; the application must implement
        // SettingsHandler or the cast throws.
        if (UserSettings.INSTANCE.comesFromBackground()) {
            ((SettingsHandler) getApplication()).loadSettings(this);
            // Offline, no login is attempted; online, the stored email is updated only on a
            // successful response, and a failure leaves it as it was.
            if (ExtensionFunctionsKt.connected(this)) {
                MyAccountUseCaseController myAccountUseCaseController = new MyAccountUseCaseController();
                myAccountUseCaseController.login(new UserHandler() {
                    @Override
                    public void userResponseReceived(User user, boolean success) {
                        if (success) {
                            UserSettings.INSTANCE.setEmailAuthorization(user.getEmail());
                        }
                    }
                });
            }
            // With a lock code set and due, the query screen opens and the background flag stays
            // set, which is what keeps switchActivity swallowing clicks until the lock screen
            // clears it; otherwise the flag is cleared right here.
            if (!TextUtils.isEmpty(UserSettings.INSTANCE.getLockCode()) && UserSettings.INSTANCE.shouldShowLockCode()) {
                startActivityForResult(LockCodeActivity.intent(LockCodeFragment.LockCodeType.QUERY, this), Constants.REQUEST_CODE_QUERY_LOCK_CODE);
            } else {
                UserSettings.INSTANCE.goesToBackground(false);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start rather than in onCreate, so a subclass has already called
        // setContentView; each start builds a fresh toggle and adapter.
        initNavDrawer();
    }

    /**
     * Returns true when a click is handled, swallowed or deferred, and false when no screen was
     * chosen (no internet, or a position without a case); the click listener closes the drawer
     * only on true.
     */
    public boolean switchActivity(final int position) {
        // while the lock code screen is pending, navigation is swallowed
        if (UserSettings.INSTANCE.comesFromBackground() && !TextUtils.isEmpty(UserSettings.INSTANCE.getLockCode())) {
            return true;
        } else {
            Intent intent = null;
            switch (position) {
                case Constants.MENU_POSITION_LETTER: {
                    intent = new Intent(this, LetterActivity.class);
                    break;
                }
                case Constants.MENU_POSITION_CONTRACTS: {
                    intent = new Intent(this, ContractActivity.class);
                    sendAppScreenLeaveEvent();
                    break;
                }
                case Constants.MENU_POSITION_CONTRACT_CHECK: {
                    if (!ExtensionFunctionsKt.connected(this)) {
                        ExtensionFunctionsKt.showToast(this, getString(R.string.no_internet), Toast.LENGTH_SHORT);
                    } else {
                        sendAppScreenLeaveEvent();

                        // If the snippets are not loaded yet, a loading overlay is shown and
                        // switchActivity runs again once they arrive. If the callback never
                        // runs, the overlay stays up.
                        if (((SynomexApp) ApplicationHolder.INSTANCE.getApplication()).getContractCheckTextSnippets() == null) {
                            showLoadingOverlayFragment();
                            final ADrawerActivity activity = this;
                            // Returning true below closes the drawer at once; the callback stores
                            // the snippets, hides the overlay and calls switchActivity again, so
                            // that the second pass finds them stored and builds the intent.
                            new TextSnippetsUseCaseController().getContractCheckTextSnippets(textSnippets -> {
                                ((SynomexApp) ApplicationHolder.INSTANCE.getApplication()).setContractCheckTextSnippets(textSnippets);
                                activity.hideLoadingOverlayFragment();
                                activity.switchActivity(Constants.MENU_POSITION_CONTRACT_CHECK);
                            });
                            return true;
                        } else {
                            intent = new Intent(this, ContractCheckActivity.class);
                            intent.putExtra("ARG_WELCOME_SCREENS", true);
                        }
                    }
                    break;
                }
                case Constants.MENU_POSITION_MY_ACCOUNT: {
                    // Logged-in users go to their account and others to login; both come from the
                    // same menu row.
                    if (UserSettings.INSTANCE.isLoggedIn()) {
                        intent = new Intent(this, MyAccountActivity.class);
                    } else {
                        intent = new Intent(this, LoginActivity.class);
                    }
                    sendAppScreenLeaveEvent();
                    break;
                }
                case Constants.MENU_POSITION_WARRANTY: {
                    // Web pages share one activity: the url extra names the page and title carries
                    // a string resource, and only this warranty page also sets banner.
                    intent = new Intent(this, BaseWebViewActivityDI.class);
                    intent.putExtra("url", "cancellation-warranty");
                    intent.putExtra("title", getString(R.string.abo_warranty_title));
                    intent.putExtra("banner", true);
                    sendAppScreenLeaveEvent();
                    break;
                }
                case Constants.MENU_BLOG: {
                    intent = new Intent(this, BlogActivity.class);
                    break;
                }
                case Constants.MENU_POSITION_FAQ: {
                    intent = new Intent(this, FAQActivity.class);
                    sendAppScreenLeaveEvent();
                    break;
                }
                case Constants.MENU_POSITION_HELP: {
                    if (!ExtensionFunctionsKt.connected(this)) {
                        ExtensionFunctionsKt.showToast(this, getString(R.string.no_internet), Toast.LENGTH_SHORT);
                    } else {
                        intent = new Intent(this, HelpCenterActivity_.class);
                        sendAppScreenLeaveEvent();
                    }
                    break;
                }
                case Constants.MENU_POSITION_IMPRINT: {
                    intent = new Intent(this, BaseWebViewActivityDI.class);
                    intent.putExtra("url", "imprint");
                    intent.putExtra("title", getString(R.string.imprint));
                    sendAppScreenLeaveEvent();
                    break;
                }
                case Constants.MENU_POSITION_DATA_PROTECTION: {
                    intent = new Intent(this, BaseWebViewActivityDI.class);
                    intent.putExtra("url", "privacy-policy");
                    intent.putExtra("title", getString(R.string.dataprotection));
                    sendAppScreenLeaveEvent();
                    break;
                }
                case Constants.MENU_POSITION_TERMS: {
                    intent = new Intent(this, BaseWebViewActivityDI.class);
                    intent.putExtra("url", "tos");
                    intent.putExtra("title", getString(R.string.terms));
                    sendAppScreenLeaveEvent();
                    break;
                }
            }

            if (intent != null) {
                // The current activity is finished when the target has its own class, so reopening
                // a screen replaces it, or when it is not the task root, so drawer hops do not
                // pile up above the root. For example, a root ContractActivity opening FAQ stays
                // alive, but FAQ then opening Letter finishes FAQ.
                if (getIntent().getComponent().getClassName().equals(intent.getComponent().getClassName()) || !isTaskRoot()) {
                    finish();
                }
                startActivity(intent);
                // The default transition becomes a cross-fade; the row is then marked checked so
                // the list shows the chosen entry.
                this.overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
                mNavDrawerListView.setItemChecked(position, true);
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate comes after onStart, so the toggle exists; syncing again after state
        // restore keeps the icon in step with a drawer restored open.
        mDrawerToggle.syncState();
    }

    public void replaceContentFragment(Fragment contentFragment, boolean addToBackstack, String stackTag) {
        // Skips fragments already attached and activities that are finishing or destroyed,
        // avoiding a transaction on a screen that is going away.
        if (!contentFragment.isAdded() && !isFinishing() && !isDestroyed()) {
            Bundle bundle = getIntent().getExtras();
            Bundle fragemntBundle = contentFragment.getArguments();
            // Intent extras are copied first and the fragment's own arguments second, so the
            // fragment wins on a shared key: intent title=A with argument title=B gives B.
            Bundle newBundle = new Bundle();
            if (bundle != null) {
                newBundle.putAll(bundle);
            }
            if (fragemntBundle != null) {
                newBundle.putAll(fragemntBundle);
            }
            contentFragment.setArguments(newBundle);


            if (addToBackstack) {
                // commitNow rejects addToBackStack, so back-stack changes are committed normally
                // and executePendingTransactions applies them at once; this path tolerates state
                // loss, while commitNow below throws if state is already saved.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, contentFragment, stackTag).addToBackStack(stackTag).commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, contentFragment, stackTag).commitNow();
            }
        }
    }

    public void replaceContentFragment(Fragment contentFragment, boolean addToBackstack) {
        // The fragment's class name serves as both tag and back-stack name.
        replaceContentFragment(contentFragment, addToBackstack, contentFragment.getClass().getName());
    }

    private class NavDrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The drawer stays open when switchActivity returns false, e.g. after the no-internet
            // toast.
            if (switchActivity(position))
                mDrawerLayout.closeDrawers();
        }

    }


    /**
     * Carries no data; its type alone routes it to onLogoutEvent.
     */
    public static class LogoutEvent {

    }

    /**
     * Event holding a reason string fixed at construction and readable through getErrorReason.
     */
    public static class ContractCheckErrorEvent {

        private final String errorReason;

        public ContractCheckErrorEvent(String errorReason) {
            this.errorReason = errorReason;
        }

        public String getErrorReason() {
            return errorReason;
        }

    }

}
