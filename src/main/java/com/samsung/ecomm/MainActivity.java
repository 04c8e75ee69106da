/*
 * Hosts the app's navigation graph and reacts to what happens around it. Every destination change
 * updates the toolbar, the search bar, the bottom bar, the analytics section and the update
 * snackbars. Fragment requests from other screens are turned into navigation calls. Deep links
 * from intents, dynamic links, deferred app links and push notification click actions are queued
 * until accountsViewModel exists, then run once the right account is active and synced. The first
 * start-client config response drives app start: the minimum-version check, account view model
 * creation, session migration, guest or mandatory login, and account sync. The same class also
 * runs the Play in-app update flows with per-day limits, fans permission results out to the
 * fragments that asked for them, and owns several broadcast receivers that onCreate and
 * setupListeners register and onDestroy unregisters.
 */
package com.samsung.ecomm;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.adobe.mobile.Config;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.ar.arStub.unity.UnityPlayerManager;
import com.samsung.chatbot.ChatBotSDK;
import com.samsung.chatbot.ui.fragment.TCFragment;
import com.samsung.ecom.net.ecom.api.model.EcomCartBillingRecord;
import com.samsung.ecomm.api.krypton.InstoreInfo;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.commons.ui.BaseActivity;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.util.FontUtils2;
import com.samsung.ecomm.deeplink.DeeplinkCallback;
import com.samsung.ecomm.deeplink.DeeplinkConfig;
import com.samsung.ecomm.deeplink.DeeplinkHandler;
import com.samsung.ecomm.fragment.BottomSheetFragment;
import com.samsung.ecomm.fragment.CameraFragment;
import com.samsung.ecomm.fragment.CartWebViewFragment;
import com.samsung.ecomm.fragment.CouponLandingFragment;
import com.samsung.ecomm.fragment.CouponLoginFragment;
import com.samsung.ecomm.fragment.DeepLinkECommWebViewFragment;
import com.samsung.ecomm.fragment.ECommWebViewFragment;
import com.samsung.ecomm.fragment.EppWebViewFragment;
import com.samsung.ecomm.fragment.ExclusiveTabsFragment;
import com.samsung.ecomm.fragment.FragmentHost;
import com.samsung.ecomm.fragment.HelpEmailFormFragment;
import com.samsung.ecomm.fragment.HomeFragment;
import com.samsung.ecomm.fragment.ImeiFragment;
import com.samsung.ecomm.fragment.LoginFragment;
import com.samsung.ecomm.fragment.MainContentFragment;
import com.samsung.ecomm.fragment.MainNavigationHost;
import com.samsung.ecomm.fragment.MyAccountFragment;
import com.samsung.ecomm.fragment.MyCouponsFragment;
import com.samsung.ecomm.fragment.MyDevicesFragment;
import com.samsung.ecomm.fragment.PhoneStateFragment;
import com.samsung.ecomm.fragment.PhoneStatePromoFragment;
import com.samsung.ecomm.fragment.PreReserveLandingFragment;
import com.samsung.ecomm.fragment.ProductDescriptionConfiguratorFragment;
import com.samsung.ecomm.fragment.ProductDescriptionFragment;
import com.samsung.ecomm.fragment.ProductFilterFragment;
import com.samsung.ecomm.fragment.ProductSpecFragment;
import com.samsung.ecomm.fragment.ReferralFragment;
import com.samsung.ecomm.fragment.SearchResultsFragment;
import com.samsung.ecomm.fragment.WarrantyInfoFragment;
import com.samsung.ecomm.fragment.WishListFragment;
import com.samsung.ecomm.fragment.checkout.CheckoutStepFragment;
import com.samsung.ecomm.fragment.dialog.DialogBase;
import com.samsung.ecomm.fragment.dialog.ForceUpgradeDialog;
import com.samsung.ecomm.fragment.dialog.NoNetworkDialogFragment;
import com.samsung.ecomm.fragment.dialog.PermissionDialogFragment;
import com.samsung.ecomm.fragment.dialog.PermissionRationaleDialogFragment;
import com.samsung.ecomm.fragment.dialog.SimRemovedDialogFragment;
import com.samsung.ecomm.fragment.dialog.WebViewByApiResult;
import com.samsung.ecomm.fragment.dialog.WebViewOverlayDialog;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.ResultsMediator;
import com.samsung.ecomm.report.exception.UnexpectedStateLoggingException;
import com.samsung.ecomm.util.DeepLinkParser;
import com.samsung.ecomm.util.NavDestinationChecker;
import com.samsung.ecomm.util.NetworkUtils;
import com.samsung.ecomm.util.StoreUtils;
import com.samsung.ecomm.view.ECommWebView;
import com.samsung.ecomm.viewmodel.HomeViewModel;
import com.samsung.ecomm.widget.BottomNavigationViewWithIndicator;
import com.samsung.shop.adapters.epds.EpdsDataModel;
import com.samsung.shop.data.network.auth.ReAuthHelper;
import com.samsung.shop.ui.deeplinks.DeepLinkNotFound;
import com.samsung.shop.ui.login.LoginFrag;
import com.samsung.shop.ui.plp.ProductFilterFragmentNew;
import com.samsung.shop.ui.productdetail.ProductDetailFragment;
import com.samsung.shop.ui.profile.ProfileFragment;
import com.samsung.shop.utilities.AccountType;
import com.samsung.shop.utilities.AccountTypeResolver;
import com.samsung.shop.utilities.AccountStateHelper.ActiveAccountHolder;
import com.samsung.shop.utilities.ApiResult;
import com.samsung.shop.utilities.AppStartTasksSyncState;
import com.samsung.shop.utilities.JsBridge;
import com.samsung.shop.utilities.LoginMode;
import com.samsung.shop.utilities.LoginSource;
import com.samsung.shop.utilities.OTPAccountMigrateFromOldSessionState;
import com.samsung.shop.utilities.SyncOpertaionState;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.AppStartViewModel;
import com.sec.android.milksdk.auth.SamsungWebViewConfig;
import com.sec.android.milksdk.auth.SamsungWebViewManager;
import com.sec.android.milksdk.auth.r.AuthEvent;
import com.sec.android.milksdk.auth.r.PermissionResultEvent;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.StoredNotificationHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Accounts;
import com.sec.android.milksdk.core.db.model.greenDaoModel.StoredNotification;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.util.AppActions;
import com.sec.android.milksdk.util.AuthLogger;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import com.sec.android.milksdk.core.net.krypton.EnvironmentConfig;
import com.sec.android.milksdk.core.util.MilkAccountHolder;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.ExtrasUtil;
import com.sec.android.milksdk.core.sync.SyncManager;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the host for tabs, checkout steps, panels and warranty callbacks; the four warranty
 * callbacks are implemented empty.
 */
public class MainActivity extends DecoratorsActivity implements MainNavigationHost,
        ExclusiveTabsFragment.ExclusiveTabsCallback,
        HomeFragment.AppBarExpander, FragmentHost,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener,
        com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo>,

        InstallStateUpdatedListener, WarrantyInfoFragment.WarrantyInfoListener {

    private final String TAG = MainActivity.class.getSimpleName();
    private static final String LOG_TAG = MainActivity.class.getSimpleName();

    /**
     * Bundle key under which onSaveInstanceState stores mIsHome; the class-name prefix keeps it
     * apart from keys other components write into the same bundle.
     */
    private static final String IS_HOME_STATE_KEY = MainActivity.class.getName() + ".IS_HOME_STATE_KEY";

    /**
     * Prefix of a per-permission Prefs flag: the permission's enum name is appended, e.g.
     * KEY_OPEN_SETTINGS + "Camera". The flag records that the settings path of
     * onRequestPermissionsResult has been reached once, so the settings dialog appears only from
     * the second time on.
     */
    private static final String KEY_OPEN_SETTINGS = MainActivity.class.getName() + ".KEY_OPEN_SETTINGS.";
    /**
     * SavedStateHandle key on the current back stack entry where
     * updateAccountSyncStateInCurrentBackStackEntry writes each account sync state, so the screen
     * on top can observe it.
     */
    public static String accountSyncStateKey = "AccountSyncState";
    /**
     * Built by popupSnackbarForCompleteUpdate; the destination listener dismisses it on the cart
     * and product detail screens.
     */
    Snackbar snackbarForCompleteInstallation = null;
    Snackbar downloadSnackbar = null;
    /**
     * Becomes true when the user closes the download snackbar or it times out. After that,
     * onStateUpdate and onActivityResult never show the download snackbar again for this activity
     * instance.
     */
    boolean isdownloadSnackbarDismiss = false;
    /**
     * Starts false, so an ABSENT broadcast before any LOADED one shows no dialog.
     */
    private boolean isSimCardInserted;
    /**
     * Extra set on an intent once its deep link has run. checkDeepLinks also calls setIntent with
     * it, so the handleIntent(getIntent()) in every onStart does not replay the same link.
     */
    private static final String INTENT_EXTRA_DEEP_LINK_HANDLED = MainActivity.class.getName() + ".INTENT_EXTRA_DEEP_LINK_HANDLED";

    /**
     * Not assigned in this class. onCreate calls the app component's inject(this) before any of
     * these is used. onActivityResult forwards every request code except the update one to
     * mResultsMediator.
     */
    protected ResultsMediator mResultsMediator;
    protected AuthLogger mBeacons;
    protected DeeplinkHandler mDeeplink;

    /**
     * Static, so it outlives the activity instance. setOrientation writes it, and
     * getOrientationForInit hands it to the next instance so it starts in the orientation last
     * requested.
     */
    private static int mOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * Every drawer method null-checks this field, so locking, closing and the open check do
     * nothing (or report closed) while it is null.
     */
    private androidx.drawerlayout.widget.DrawerLayout mTopNav;
    private BroadcastReceiver mSimStateChangedReceiver;
    private BroadcastReceiver mRedemptionReceiver;
    private ExclusiveTabsFragment mExclusives;
    private BroadcastReceiver mSpecifiedSegmentReceiver;
    private BroadcastReceiver mSignOutReceiver;
    private BroadcastReceiver mForceUpgradeReceiver;
    private BroadcastReceiver mReAuthReceiver;
    private DataSetObserver mFirebaseRemoteObserver;
    private BroadcastReceiver mPopupReceiver;
    private DeepLinkParser.Callback mDeepLinkCallback;
    private androidx.lifecycle.LifecycleOwner activityLifecycleOwner;
    private View mBackHeader;
    private TextView mBackTitle;
    /**
     * True when the toolbar title was last set to null; see setToolbarTitle.
     */
    private boolean mIsHome;
    // Runs a sync and schedules the next one in ten minutes
    private Runnable mSyncRunner = new Runnable() {
        @Override
        public void run() {
            SyncManager.getInstance().sync();
            // Reposting itself makes the sync periodic, every 600000 ms (ten minutes). onPause
            // removes the pending post, which stops the loop.
            mUIHandler.postDelayed(MainActivity.this.mSyncRunner, 600000L);
        }
    };
    /**
     * Set by onUserInteraction. Only setUserInteraction clears it, so once any touch or key event
     * arrives it stays true until a caller resets it.
     */
    private boolean mUserInteraction;
    /**
     * Billing records kept for the checkout flow through the FragmentHost getter and setter; this
     * class never reads them itself.
     */
    private List<EcomCartBillingRecord> mPaymentMethods;
    /**
     * Looked up in initalizeHiddenWebView. loadPWAResourcesInHiddenWebView loads the PWA home page
     * into it after a catalog sync or a store switch.
     */
    private ECommWebView hiddenWebView;

    /**
     * Static copy of the last active account. The account observer and the sync observer update
     * it. switchAccount calls read its storeName as the store being left.
     */
    static private Accounts currentAccountDetails;

    /**
     * Created in onCreate with the injected providerFactory. It holds the primary URI queue (links
     * that arrive before accounts exist), the secondary URI queue (links waiting for an account
     * switch) and the config response.
     */
    public AppStartViewModel appStartViewModel;
    private View toolbar_divider;

    /**
     * When true, onResumeFragments pops the support fragment back stack to the HomeFragment entry
     * once and clears the flag.
     */
    private boolean mPopBackToHomeOnResume = false;

    // used to handle update flow
    private com.google.android.play.core.appupdate.AppUpdateManager appUpdateManager;
    /**
     * Set to 0 by the flexible checks and to 1 by the immediate check. onSuccess sets it to the
     * priority Play reports. onActivityResult branches on 0 and 1, and logUpdateEvent records it
     * with every update event.
     */
    private int appUpdatePriority;
    /**
     * Last destination seen by the destination listener. popupSnackbarForCompleteUpdate does not
     * show its snackbar while this is null or the product detail screen.
     */
    private NavDestination navDestinationNow = null;
    /**
     * Set by onStateUpdate while Play reports a download. The flexible checks call completeUpdate
     * only when it is false.
     */
    boolean isAppUpdateDownloading = false;
    /**
     * Created in setupListeners but registered only in the config observer, together with the
     * filter below that lists the success and failure actions.
     */
    private BroadcastReceiver samsungAccountReceiver;
    private IntentFilter samsungAccoutLoginIntentFilter;
    /**
     * Built once, in the first handleIntent call. enableAutoManage ties its connection to this
     * activity's lifecycle.
     */
    private com.google.android.gms.common.api.GoogleApiClient mGoogleApiClient;
    private androidx.appcompat.app.AlertDialog switchAccountDialog;
    /**
     * Kept in a field so setupListeners adds the back stack listener only once per activity
     * instance.
     */
    private FragmentManager.OnBackStackChangedListener onBackStackChangedListener = null;


    /**
     * Only the first stored notification is considered. If it is unread and already marked as
     * peeked, a PEEK broadcast is sent. Otherwise it is marked as peeked and this method runs
     * again after 5000 ms. Example: on resume with an unread, unpeeked first notification, the
     * peek flag is set; five seconds later the second run finds it set and broadcasts, provided
     * popups are still allowed then. resetPopupPeekState in onPause clears the flag, so every
     * resume waits the five seconds again.
     */
    private void ShowInAppNotificationAsPopup() {
        // Popups need the activity resumed, the drawer closed and no search active; see
        // isPopupAllowed.
        if (!isPopupAllowed()) {
            return;
        }

        List<StoredNotification> inAppNotifications = StoredNotificationHelper.getInstance().getNotifications();
        if (inAppNotifications != null && !inAppNotifications.isEmpty()) {
            StoredNotification popupNotification = inAppNotifications.get(0);
            if (popupNotification != null && !popupNotification.getIsRead()) {
                if (popupNotification.getPeek()) {
                    sendBroadcast(new Intent(AppActions.PEEK_IN_APP_POPUP));
                } else {
                    StoredNotificationHelper.getInstance().setPeek(popupNotification, true);
                    mUIHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ShowInAppNotificationAsPopup();
                        }
                    }, 5000);
                }
            }
        }
    }

    @Override
    public void setTargetFragment(ExclusiveTabsFragment frag) {
        mExclusives = frag;
    }

    @Override
    public boolean hasTabs() {
        return mExclusives != null && mExclusives.hasTabs();
    }

    @Override
    public boolean areTabsDocked() {
        return mExclusives != null && mExclusives.areTabsDocked();
    }

    /**
     * the tab id that you should go to
     */
    private String mRequestedHomeTab;

    @Override
    public String getRequestedHomeTab() {
        return mRequestedHomeTab;
    }

    @Override
    public void resetRequestedHomeTab() {
        mRequestedHomeTab = null;
    }

    @Override
    public void goToTab(int index) {
        // Navigates with the single-task home action first, then selects the tab on homeViewModel
        // so the home screen shows that tab once it is on top.
        navController.navigate(R.id.action_home_single_task);
        homeViewModel.selectTab(index);
    }

    /**
     * Navigates only when the current destination is not R.id.homeFragment. Unlike goToTab, it
     * selects the tab on a HomeViewModel from a ViewModelProvider scoped to this activity without
     * providerFactory.
     */
    public void gotoHomeTab(int index, Integer subIndex) {
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() != R.id.homeFragment) {
            navController.navigate(R.id.action_home_single_task);
        }
        HomeViewModel homeViewModel = new androidx.lifecycle.ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.selectTab(index);
    }

    @Override
    public void expandAppBar() {
        // HomeFragment is looked up by its tag. When it is absent, an
        // UnexpectedStateLoggingException is logged rather than thrown, and the app bar stays as
        // it is.
        HomeFragment frag = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.FRAGMENT_TAG_KEY);

        if (frag != null) {
            frag.expandAppBar2();
        } else {
            Logger.logException(LOG_TAG, new UnexpectedStateLoggingException("HomeFragment not found."));
        }
    }

    @Override
    public void returnToHome(String tab) {
        // The tab id is stored before navigating so the home screen can read it when it appears.
        // Navigation happens only when the current destination is not newHomeFragment. The tab is
        // then selected through getTabIndex, and the chat origin becomes home_page.
        mRequestedHomeTab = tab;
        if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() != R.id.newHomeFragment) {
            navController.navigate(R.id.newHomeFragment);
        }

        homeViewModel.selectTab(homeViewModel.getTabIndex(tab));
        chatOriginatingPage = "home_page";
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void exit() {
        // Runs its body only the first time the OOBE flag is false. It sets the flag and, if the
        // account view model already exists, starts the account observers and account-based
        // navigation. An IllegalArgumentException thrown by that navigation is caught and logged.
        // Later calls find the flag set and do nothing.
        boolean isOOBEComplete = Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_OOBE_COMPLETE", false);
        if (!isOOBEComplete) {
            //oobe is complete
            Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_OOBE_COMPLETE", true);
            try {
                if (accountsViewModel != null)
                    initializeObserversForAccounts(false);
            } catch (IllegalArgumentException e) {
                Logger.warn(LOG_TAG, "navigation to home page failed - " + e.getMessage());
            }
        }
    }

    public void navigateUp() {
        navController.navigateUp();
    }

    @Override
    public void onStateUpdate(com.google.android.play.core.install.InstallState installState) {
        // The branches follow the existing comments: the first reacts to a finished download, the
        // second to a download in progress, and the third shows the updated-successfully message.
        if (installState.installStatus() == 11) {
            isAppUpdateDownloading = false;
            if (downloadSnackbar != null && downloadSnackbar.isShown()) {
                downloadSnackbar.dismiss();
            }
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            popupSnackbarForCompleteUpdate();
        } else if (installState.installStatus() == 2) {
            //show downloading snackbar
            isAppUpdateDownloading = true;
            // The download snackbar is shown only if it is not already showing and the user has
            // not closed it, and it has not timed out, before.
            if (!downloadSnackbar.isShown() && !isdownloadSnackbarDismiss) {
                downloadSnackbar.show();
            }
        } else {
            // After the success message no further install states are needed, so this activity
            // stops listening to the update manager.
            if (installState.installStatus() == 4) {
                isAppUpdateDownloading = false;
                if (downloadSnackbar != null && downloadSnackbar.isShown()) {
                    downloadSnackbar.dismiss();
                }
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(this);
                }

                Snackbar.make(getCurrentFullScreenView(), R.string.app_updated_successfully, Snackbar.LENGTH_LONG).
                        show();
            }
        }
    }


    /**
     * @param appLock true to lock the navigation drawer
     */
    @Override
    public void lockNavigation(boolean appLock) {
        if (mTopNav != null) {
            // Passes lock mode 1 when appLock is true and 0 otherwise.
            mTopNav.setDrawerLockMode(appLock ? 1 : 0);
        }
    }

    @Override
    protected int getOrientationForInit() {
        return mOrientation;
    }

    @Override
    protected int getTopLevelContentResource() {
        return R.id.main_content;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 2406 is the request code every startUpdateFlowForResult call in this class uses. Results
        // for it are handled here and are never passed to mResultsMediator or to super.
        if (requestCode == 2406) {//from inapp update
            if (resultCode == RESULT_OK) {
                Log.i(LOG_TAG, "Update flow completed! appUpdatePriority: " + appUpdatePriority);
                logUpdateEvent("UPDATE_POP_UP_ACCEPT", "FLEXIBLE");
                // Accepting a flexible update (priority 0) shows the download snackbar unless it
                // was closed before. Accepting an immediate update (priority 1) finishes this
                // activity.
                if (appUpdatePriority == 0) {
                    if (!downloadSnackbar.isShown() && !isdownloadSnackbarDismiss) {
                        downloadSnackbar.show();
                    }
                } else if (appUpdatePriority == 1) {
                    finish();
                }

            } else {
                Log.e(LOG_TAG, "Update flow Cancelled! appUpdatePriority: " + appUpdatePriority);
                // If the update is cancelled by the user,
                // you can request to start the update again.
                if (appUpdatePriority == 1) {
                    appUpdateManager.getAppUpdateInfo().addOnSuccessListener(this);
                    logUpdateEvent("UPDATE_POP_UP_DISMISS", "IMMEDIATE");
                    finish();
                } else {
                    logUpdateEvent("UPDATE_POP_UP_DISMISS", "FLEXIBLE");
                }
            }
        } else {
            // Every other request code goes to mResultsMediator first and then to the base
            // activity.
            mResultsMediator.onActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Published before super.onCreate, so code running during the base activity's creation
        // already finds this activity through ApplicationHolder.
        ApplicationHolder.setCurrentActivity(this);

        // The theme has to be set before super.onCreate, because that call builds the window and
        // content with the current theme.
        setTheme(R.style.AppTheme_NoActionBar_DrawerLayout);

        super.onCreate(savedInstanceState);

        // Injection runs right after super.onCreate and before every init call below.
        // providerFactory, mDeeplink and mBeacons are used by those calls.
        ECommApp.getAppComponent().inject(this);

        Config.setContext(this);

        activityLifecycleOwner = this;
        appStartViewModel = new androidx.lifecycle.ViewModelProvider(this, providerFactory).get(AppStartViewModel.class);
        // The update module runs before the views are initialised: it creates the download
        // snackbar on getCurrentFullScreenView and registers this activity as the install
        // listener.
        initializeInAppUpdateModule();
        // Registers with mDeeplink and starts the deferred app link fetch. Links that arrive
        // before accountsViewModel exists go to the primary URI queue.
        initializeDeepLinkModule();
        initalizeViewsAndNavigation();
        // the chat (TCService) asks this host to open the app's pages for its redirects
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initializeSamsungWebViewModule();
        initalizeHiddenWebView();
        intializeFirebaseRemoteConfigDataObserver();
        initializeInAppPoupupModule();
        // accountsViewModel is created only inside this module's config observer. Until the first
        // successful response, deep links are queued instead of handled.
        initializeAppStartClientModule();
        initializeEnvironment();

        // Registered here and not in setupListeners, so the re-auth receiver uses
        // LocalBroadcastManager and is unregistered there in onDestroy.
        registerReAuthBroadcastReceiver();
        // a web page's sign-in request (AccountMediator.signIn, on the page's bridge thread) opens the sign-in screen
        AccountMediator.getInstance().setSignInHandler(origin -> runOnUiThread(() ->
                goToLoginPage(LoginFrag.Factory.newInstance(LoginSource.DEFAULT, origin).getArguments())));

        // On each destination change the listener updates, in this order: the analytics section,
        // the toolbar and bottom bar visibility, the search bar or the title, the tab indicator
        // and divider, the update snackbars, and the bottom bar's position and scroll behaviour.
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {

                // Logs every destination change at error level.
                Log.e(MainActivity.class.getSimpleName(), "Destinations change - " + destination.getDisplayName());
                navDestinationNow = destination;
                // Destinations not listed keep the analytics section set by the last listed one.
                switch (destination.getId()) {
                    case R.id.newHomeFragment:
                        BaseAnalyticsHelper.setCurrentSection("Home");
                        break;
                    case R.id.newOfferFragment:
                        BaseAnalyticsHelper.setCurrentSection("Offers");
                        break;
                    case R.id.profileOverViewFragment:
                        BaseAnalyticsHelper.setCurrentSection("My Page");
                        break;
                    case R.id.chatFragment:
                        BaseAnalyticsHelper.setCurrentSection("Chat");
                        break;
                    case R.id.hum_menu_fragment:
                        BaseAnalyticsHelper.setCurrentSection("Menu");
                        break;
                    case R.id.nav_support:
                        BaseAnalyticsHelper.setCurrentSection("Service");
                        break;
                }
                // Splash and login screens hide the toolbar and the bottom bar completely; every
                // other destination makes both visible again.
                if (destination.getId() == R.id.splashFragment || destination.getId() == R.id.loginFrag) {
                    if (getToolbar() != null) {
                        getToolbar().setVisibility(View.GONE);
                    }
                    if (bottomNavigationView != null) {
                        bottomNavigationView.setVisibility(View.GONE);
                    }
                } else {
                    if (getToolbar() != null) {
                        getToolbar().setVisibility(View.VISIBLE);
                    }
                    if (bottomNavigationView != null) {
                        bottomNavigationView.setVisibility(View.VISIBLE);
                    }
                }

                int destId = destination.getId();

                String status = ActiveAccountHolder.getStatus();
                String accountType = ActiveAccountHolder.getLoginType();

                // The five bottom-bar tabs and the logout and delete confirmations show the search
                // bar instead of a title and hide the navigation icon.
                if (destId == R.id.newHomeFragment || destId == R.id.newOfferFragment || destId == R.id.chatFragment || destId == R.id.profileOverViewFragment || destId == R.id.hum_menu_fragment || destId == R.id.accountLogoutConfirmFragment || destId == R.id.accountDeleteConfirmFragment) {

                    rlSearchBar.setVisibility(View.VISIBLE);
                    toolbarTitleLayout.setVisibility(View.GONE);

                    isShowShopTitle = true;
                    changeStatusBarVisibility(accountType, isShowShopTitle, status);
                    hideNavigationIcon();

                } else if (destId == R.id.nav_search_fragment) {

                    isShowShopTitle = false;
                    rlSearchBar.setVisibility(View.GONE);
                    changeStatusBarVisibility(accountType, isShowShopTitle, status);
                    toolbarTitleLayout.setVisibility(View.GONE);
                } else {
                    isShowShopTitle = true;
                    rlSearchBar.setVisibility(View.GONE);
                    changeStatusBarVisibility(accountType, isShowShopTitle, status);
                    toolbarTitleLayout.setVisibility(View.VISIBLE);
                }

                // The indicator and divider move only for the five tabs. The logout and delete
                // confirmations keep whatever the last tab set.
                if (destId == R.id.newHomeFragment || destId == R.id.newOfferFragment || destId == R.id.chatFragment || destId == R.id.profileOverViewFragment || destId == R.id.hum_menu_fragment) {
                    changeIndicator(destination.getId());

                    changeToolbarDividerVisibility(destination.getId());
                }

                // On the cart and product detail screens both update snackbars are dismissed.
                // popupSnackbarForCompleteUpdate also skips showing on product detail, so neither
                // snackbar stays over these screens.
                if (destination.getId() == R.id.cartWebview) {
                    if (snackbarForCompleteInstallation != null && snackbarForCompleteInstallation.isShown()) {
                        snackbarForCompleteInstallation.dismiss();

                    }

                    if (downloadSnackbar != null && downloadSnackbar.isShown()) {
                        downloadSnackbar.dismiss();
                    }
                }

                if (destination.getId() == R.id.ProductDetailFragment) {
                    if (snackbarForCompleteInstallation != null && snackbarForCompleteInstallation.isShown()) {
                        snackbarForCompleteInstallation.dismiss();

                    }

                    if (downloadSnackbar != null && downloadSnackbar.isShown()) {
                        downloadSnackbar.dismiss();
                    }
                }

                // Destinations are matched by id, and for the cart and redemption offer also by
                // label. Each match slides the bottom bar down and removes its scroll behaviour,
                // so scrolling cannot bring it back. Every other destination slides it up and
                // restores the behaviour.
                if (destination.getId() == R.id.searchResultsFragment || destination.getId() == R.id.nav_search_fragment || "CartWebview".equals(destination.getLabel()) || destination.getId() == R.id.ProductDetailFragment || destination.getId() == R.id.exchangeFragment || "RedemptionOffer".equals(destination.getLabel()) || destination.getId() == R.id.exchangeDetailFragment || destination.getId() == R.id.tradeInFragment) {
                    hideBottomNavigationView(true);
                    disableLayoutBehaviour();
                } else {
                    hideBottomNavigationView(false);
                    enableLayoutBehaviour();
                }
            }
        });

        // Runs after the listener is added, so the toolbar starts with no navigation icon even
        // before the first destination change.
        hideNavigationIcon();
    }

    /**
     * Acts only when the bottom menu has an item with this id. The casts assume
     * bottomNavigationView is a BottomNavigationViewWithIndicator and fail with ClassCastException
     * otherwise.
     */
    void changeIndicator(int itemId) {
        if (bottomNavigationView.getMenu().findItem(itemId) != null) {
            ((BottomNavigationViewWithIndicator) bottomNavigationView).moveIndicatorTo(itemId, true);


            ((BottomNavigationViewWithIndicator) bottomNavigationView).refreshMenuIcons(bottomNavigationView.getMenu().findItem(itemId));
        }
    }

    /**
     * The bar is translated down by its current height, or back to 0, over 200 ms. Example: a bar
     * 168 pixels high ends at translationY 168, just below its own bottom edge.
     */
    public void hideBottomNavigationView(boolean isHide) {
        if (isHide) {
            bottomNavigationView.clearAnimation();
            bottomNavigationView.animate().translationY(bottomNavigationView.getHeight()).setDuration(200);
        } else {
            bottomNavigationView.clearAnimation();
            bottomNavigationView.animate().translationY(0).setDuration(200);
        }
    }

    public void disableLayoutBehaviour() {

        // The scroll behaviour first slides the bar down, then it is removed, so later scroll
        // events no longer move the bar.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        if (params.getBehavior() instanceof HideBottomViewOnScrollBehavior) {
            ((HideBottomViewOnScrollBehavior) params.getBehavior()).slideDown(bottomNavigationView);
        }
        params.setBehavior(null);
    }

    public void enableLayoutBehaviour() {
        // A new behaviour is installed only when none is present, so repeated calls keep the
        // existing one. The new behaviour then slides the bar up.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomNavigationView.getLayoutParams();
        if (params.getBehavior() == null) {
            params.setBehavior(new HideBottomViewOnScrollBehavior<>());
            ((HideBottomViewOnScrollBehavior) params.getBehavior()).slideUp(bottomNavigationView);
        }
    }

    /** The chat's redirect to the user's orders, or to an order of an order card: the profile screen's track-order tab, as the side menu opens it. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onShowOrders(ecom.shop.app.sdk.core.bus.events.ShowOrdersEvent event) {
        // The profile tab is selected before navigating so the bottom bar matches the profile
        // screen. The event's content is not read, which is why onShowOrderItem can pass null.
        if (bottomNavigationView != null) {
            bottomNavigationView.setSelectedItemId(R.id.profileOverViewFragment);
        }
        navController.navigate(R.id.profileFragment, ProfileFragment.newInstance(com.samsung.revamp.ui.humbugermenu.HumbugerMenuFragment
                .getProfileMenuTitle(shared.shop.profile.menu.FeatureFlags.trackOrderKey)).getArguments());
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onShowOrderItem(ecom.shop.app.sdk.core.bus.events.ShowOrderItemEvent event) {
        // Order-item redirects open the same order list; the event's item is not used.
        onShowOrders(null);
    }

    /** The chat's redirect to support: the help page. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onShowSupport(ecom.shop.app.sdk.core.bus.events.ShowSupportEvent event) {
        // Runs on the main thread (ThreadMode.MAIN), as the NavController requires.
        navController.navigate(R.id.nav_support);
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate's registrations: the EventBus subscription, the static
        // MainContentFragment instance, the current activity in ApplicationHolder, and the
        // receivers and observer. The null checks cover receivers that were never created.
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        MainContentFragment.instance = null;
        ApplicationHolder.setCurrentActivity(null);

        if (mSignOutReceiver != null) {
            unregisterReceiver(mSignOutReceiver);
        }

        if (mSpecifiedSegmentReceiver != null) {
            unregisterReceiver(mSpecifiedSegmentReceiver);
        }

        if (mFirebaseRemoteObserver != null) {
            ConfigStore.unregisterObserver(mFirebaseRemoteObserver);
        }

        if (UnityPlayerManager.INSTANCE != null) {
            UnityPlayerManager.getInstance(this).resetUnityPlayer();
        }

        if (mSimStateChangedReceiver != null) {
            unregisterReceiver(mSimStateChangedReceiver);
        }
        if (mRedemptionReceiver != null) {
            unregisterReceiver(mRedemptionReceiver);
        }
        if (mForceUpgradeReceiver != null) {
            unregisterReceiver(mForceUpgradeReceiver);
        }
        if (mReAuthReceiver != null) {
            // Registered through LocalBroadcastManager in registerReAuthBroadcastReceiver, so it
            // has to be unregistered there and not with unregisterReceiver.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(mReAuthReceiver);
        }

        // Drops the install listener so the update manager no longer calls this destroyed
        // activity.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(this);
        }
        // Clears both AccountMediator hooks so web page sign-in requests stop reaching this
        // activity.
        AccountMediator.getInstance().setListener(null);
        AccountMediator.getInstance().setSignInHandler(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is handled directly. getIntent() keeps returning the old one unless
        // checkDeepLinks replaces it through setIntent after handling a link.
        super.onNewIntent(intent);
        Logger.e(LOG_TAG, "onNewIntent -  got new intent to be handled");
        handleIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back only returns to portrait and is consumed. Nothing else happens until
        // the next press.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {

            // Reads appUpdateManager unguarded; it is created in onCreate by
            // initializeInAppUpdateModule.
            Logger.e(LOG_TAG, "Update Process is:" + appUpdateManager.getAppUpdateInfo().isComplete() + "   " + appUpdateManager.getAppUpdateInfo().isSuccessful());
            // Stays 0 when there is no current destination, and 0 never matches the home id, so
            // that case falls through to super.
            int curRootDestination = 0;


            if (navController.getCurrentDestination() != null)
                curRootDestination = navController.getCurrentDestination().getId();

            // An open drawer is closed first. On the home tab back broadcasts CLOSE_ALL_ACTION
            // instead of popping. Anywhere else the base activity handles it.
            if (isNavigationDrawerOpen()) {
                closeNavigation();
            } else if (navController.getCurrentDestination() != null && curRootDestination == R.id.newHomeFragment) {
                sendBroadcast(new Intent(BaseActivity.CLOSE_ALL_ACTION));
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The divider under the toolbar is hidden on home and offers and shown on the other tabs.
     */
    private void changeToolbarDividerVisibility(int curRootDestination) {
        if (curRootDestination == R.id.newHomeFragment || curRootDestination == R.id.newOfferFragment) {
            toolbar_divider.setVisibility(View.GONE);
        } else {
            toolbar_divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Cleared first, so isPopupAllowed reports false for the rest of the pause.
        mIsResumed = false;
        Config.pauseCollectingLifecycleData();
        // Clears the peek flag so the next resume starts the five-second peek delay again.
        resetPopupPeekState();
        // Pairs with the registration at the end of onResume.
        unregisterReceiver(mPopupReceiver);
        // Stops the ten-minute sync loop while the activity is paused.
        mUIHandler.removeCallbacks(mSyncRunner);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    private boolean mIsResumed;

    @Override
    protected void onResume() {
        super.onResume();

        // Set right after super.onResume, so the popup check further down already sees the
        // activity as resumed.
        mIsResumed = true;

        // Subscribes to the "ka" topic on every resume.
        FirebaseMessaging.getInstance().subscribeToTopic("ka");

        mAnalytics.setUserSegment(ActiveAccountHolder.getSegment());
        mAnalytics.trackAppResume();

        // When for-you segments are off, the stored "segments" value is cleared.
        if (!AppUtils.isForYouSegmentsEnabled())
            Prefs.putString("segments", null);

        // Check if Internet is connected
        if (!NetworkUtils.isNetworkAvailable(this)) {
            // Without a network, a dialog appears whose buttons can end the process; see
            // showNoNetworkDialog.
            showNoNetworkDialog();
        }
        Config.collectLifecycleData(this);

        // Checks popups first and only then starts listening for new ones. The receiver stays
        // registered until onPause.
        ShowInAppNotificationAsPopup();

        IntentFilter filter = new IntentFilter(AppActions.SHOW_IN_APP_POPUP);
        registerReceiver(mPopupReceiver, filter);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();

        FragmentManager manager = getSupportFragmentManager();

        // The flag is cleared in both branches, so each request pops at most once. popBackStack
        // with flags 0 keeps the named home entry on top and removes only the entries above it.
        if (manager == null && mPopBackToHomeOnResume) {
            Logger.logException(LOG_TAG, new UnexpectedStateLoggingException("Fragment Manager not available!"));
            mPopBackToHomeOnResume = false;
        } else if (mPopBackToHomeOnResume) {
            //Clear back stack
            manager.popBackStack(HomeFragment.BACK_STACK_NAME_KEY, 0);
            mPopBackToHomeOnResume = false;
        }

    }

    /**
     * Starts the immediate update flow if the installed version is below the minimum version,
     * otherwise checks for a flexible update.
     *
     * @return true if the immediate update flow was triggered, false otherwise.
     */
    private boolean showForceUpdateIfAppversionLessThanMinVersion(int minVersion) {

        // A min_version of 0 means no minimum is configured. The method returns false at once, and
        // no flexible check runs either.
        if (minVersion == 0) {
            return false;
        }

        String packageName = ApplicationHolder.getInstance().getContext().getPackageName();

        try {
            final PackageManager pm = ApplicationHolder.getInstance().getContext().getPackageManager();
            // Example: min_version 120 and installed versionCode 118 start the immediate flow and
            // return true. The config observer then stops before the account view model is
            // created.
            if (minVersion > Integer.valueOf(pm.getPackageInfo(packageName, 0).versionCode)) {
                initializeInAppUpdateModuleImmediate();
                Log.e(LOG_TAG, "Force update - App update popup triggered");
                return true;
            } else {
                // Config limits: how many app opens pass between flexible prompts, and how many
                // prompts are allowed per day. Both default to 0.
                int displayEveryAppOpenTime = ConfigStore.getInstance().getInt("display_every_app_open_time", 0);
                int displayPerDay = ConfigStore.getInstance().getInt("display_per_day", 0);

                int app_open_count = Prefs.getInt("app_open_count", 0);
                int update_popup_open_count = Prefs.getInt("update_popup_open_count", 0);

                long time = Prefs.getLong("in_app_update_target_date", 0);
                // The target date is in seconds at local midnight (see getTimeStampDateOnly). When
                // it is unset or earlier than today, it becomes today and both counters are reset
                // to 0.
                if (time == 0 || time < getTimeStampDateOnly()) {
                    Prefs.putLong("in_app_update_target_date", getTimeStampDateOnly());
                    time = Prefs.getLong("in_app_update_target_date", 0);
                    Prefs.putInt("app_open_count", 0);
                    Prefs.putInt("update_popup_open_count", 0);

                    app_open_count = Prefs.getInt("app_open_count", 0);
                    update_popup_open_count = Prefs.getInt("update_popup_open_count", 0);
                }

                // After a reset the target equals today, so the throttled flexible flow runs. A
                // target set to tomorrow, after the daily limit was reached, allows only the
                // silent completion check.
                if (time <= getTimeStampDateOnly()) {
                    initializeInAppUpdateModuleFlexible(update_popup_open_count, app_open_count, displayEveryAppOpenTime, displayPerDay);
                } else {
                    checkFlexibleInAppUpdateAvailable();
                }

                Log.e(LOG_TAG, "Force update - App need not to be force updated- skipping..");
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Force update Could not find package info for package name: " + packageName);
        } catch (NumberFormatException e) {
            Log.e(LOG_TAG, "Force update  Could not convert version code for package name: " + packageName);
        }

        // Reached when package info or the version cannot be read; it is treated as no forced
        // update.
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written into the instance state under IS_HOME_STATE_KEY.
        outState.putBoolean(IS_HOME_STATE_KEY, mIsHome);
    }

    @Override
    protected void onStart() {
        Log.d(LOG_TAG, "MainActivity.onStart");
        super.onStart();
        // Runs on every start with the activity's current intent; the handled-extra marker keeps
        // an already handled link from running again.
        handleIntent(getIntent());
        // Logs the install referrer once; see initializeLoggingInstallReferrer for when the
        // first-run flag is cleared.
        initializeLoggingInstallReferrer();
    }

    @Override
    public void hideNavigationIcon() {
        getToolbar().setNavigationIcon(null);
    }

    @Override
    public void setToolbarTitle(CharSequence text) {
        // A null title marks the home state in mIsHome; any non-null title clears it.
        super.setToolbarTitle(text);

        mIsHome = text == null;
    }

    @Override
    public void onAddNextCheckoutStep(final CheckoutStepFragment currentStep,
                                      final CheckoutStepFragment nextStep) {

        // Reuses the next step's own argument bundle if it has one, so arguments set by the caller
        // survive next to the step id.
        Bundle args = nextStep.getArguments();

        if (args == null) {
            args = new Bundle();
        }

        // Pass the current step ID to the next step
        args.putInt(FragmentHost.STEP_ID, currentStep == null ? 0 : currentStep.getStepId());
        // The next step sees 0 as the previous step id when there is no current step.
        nextStep.setArguments(args);

        FragmentManager manager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction trans = manager.beginTransaction();
        // Added without a container, under CheckoutStepFragment.FRAGMENT_TAG. The transaction is
        // committed asynchronously.
        trans.add(nextStep, CheckoutStepFragment.FRAGMENT_TAG);
        trans.commit();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The chat icon's visibility is recomputed on each menu preparation. The remote-config
        // observer invalidates the menu so this runs again.
        handleChatIconVisibility(menu);
        MenuItem cart = menu.findItem(R.id.action_cart);
        if (cart != null) {
            cart.setVisible(true);
            View view = cart.getActionView();
            if (view != null) {
                // The long-click sets the tooltip and returns false, so the long click is not
                // consumed and the platform's own long-click handling still runs.
                view.setOnLongClickListener(v -> {
                    androidx.appcompat.widget.TooltipCompat.setTooltipText(v, getString(R.string.action_cart));
                    return false;
                });
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through NavigationUI with appBarConfiguration first; only if that
        // does nothing does the base activity handle it.
        return androidx.navigation.ui.NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        mUserInteraction = true;
    }

    /**
     * @return true if the user has interacted with the navigation of the app (used to control
     * paging of product lists)
     */
    public boolean isUserInteraction() {
        return mUserInteraction;
    }

    public void setUserInteraction(boolean userInteraction) {
        mUserInteraction = userInteraction;
    }

    public boolean isAppResumed() {
        return mIsResumed;
    }

    public boolean isNavigationDrawerOpen() {
        // Reports closed while mTopNav is null.
        return mTopNav != null ? mTopNav.isDrawerOpen(Gravity.START) : false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Retrieve the permission we requested and the rationale showing
        final AndroidUtils.SystemPermission perm = AndroidUtils.SystemPermission.fromRequestCode(requestCode);

        // The rationale permission differs only for GetAccounts, which maps to
        // GetAccountsRationale; see getRationaleRequest.
        AndroidUtils.SystemPermission rationalePerm = AndroidUtils.SystemPermission.
                fromRequestCode(getRationaleRequest(requestCode));

        // True only when the request code is GetAccountsRationale's own code.
        final boolean wasRationaleShown = wasRationaleShown(requestCode);

        // Clears any loading indicator left from the permission request, whatever the outcome.
        setLoading(false);

        if (perm != null && perm.isRetryRequired()) {
            // The retry action, used by the dialogs below, does not request the permission again.
            // It tells the waiting fragments about the denial, posts the result with
            // wasRationaleShown true, and tracks a retried result.
            Runnable retry = new Runnable() {
                @Override
                public void run() {
                    if (perm.equals(AndroidUtils.SystemPermission.ReadPhoneState)) {

                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhoneStateFragment.FRAGMENT_TAG);
                        if (fragment != null && fragment instanceof PhoneStateFragment) {
                            ((PhoneStateFragment) fragment).onPhoneStatePermissionDenied();
                        }
                        Fragment phoneStatePromofragment = getSupportFragmentManager().findFragmentByTag(PhoneStatePromoFragment.FRAGMENT_TAG);
                        if (phoneStatePromofragment != null) {
                            ((PhoneStatePromoFragment) phoneStatePromofragment).onPermissionDenied();
                        }
                    } else if (perm.equals(AndroidUtils.SystemPermission.GetAccounts) || perm.equals(AndroidUtils.SystemPermission.GetAccountsRationale)) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DeepLinkECommWebViewFragment.TAG3);
                        if (fragment != null && fragment instanceof ECommWebViewFragment) {
                            ((ECommWebViewFragment) fragment).onAccountsPermissionResult();
                        }
                    }

                    postPermissionsResultEvent(requestCode, grantResults, true);
                    mAnalytics.trackPermissionResult(false, perm.name(), null, true);
                }
            };
            // Records the denial under GetAccounts' name, whatever perm is.
            Runnable deny = new Runnable() {
                @Override
                public void run() {
                    mAnalytics.trackPermissionDenied(AndroidUtils.SystemPermission.GetAccounts.name(), null, true);
                }
            };
            // ReadPhoneStateContacts never takes the settings path and goes straight to the grant
            // check.
            if (!perm.equals(AndroidUtils.SystemPermission.ReadPhoneStateContacts)) {
                // Check if the settings window should be opened (click the "Never ask again" checkbox)
                String openTheSettingsKey = KEY_OPEN_SETTINGS + perm.name();
                // Under the settings path, the waiting fragments are told about the denial, then
                // the Prefs flag decides between posting the event and showing the settings
                // dialog.
                if (AndroidUtils.shouldOpenSettings(this, perm)) {

                    if (perm.equals(AndroidUtils.SystemPermission.ReadPhoneState)) {

                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhoneStateFragment.FRAGMENT_TAG);
                        if (fragment != null && fragment instanceof PhoneStateFragment) {
                            ((PhoneStateFragment) fragment).onPhoneStatePermissionDenied();
                        }
                        Fragment phoneStatePromofragment = getSupportFragmentManager().findFragmentByTag(PhoneStatePromoFragment.FRAGMENT_TAG);
                        if (phoneStatePromofragment != null) {
                            ((PhoneStatePromoFragment) phoneStatePromofragment).onPermissionDenied();
                        }

                    } else if (perm.equals(AndroidUtils.SystemPermission.GetAccounts) || perm.equals(AndroidUtils.SystemPermission.GetAccountsRationale)) {
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(DeepLinkECommWebViewFragment.TAG3);
                        if (fragment != null && fragment instanceof ECommWebViewFragment) {
                            ((DeepLinkECommWebViewFragment) fragment).onAccountsPermissionResult();
                        }
                    }
                    // First time the settings path is reached only the event is posted,
                    // afterwards the settings dialog is shown
                    if (!Prefs.getBoolean(openTheSettingsKey, false)) {
                        Prefs.putBoolean(openTheSettingsKey, true);
                        postPermissionsResultEvent(requestCode, grantResults, wasRationaleShown);
                        return;
                    } else {
                        closeNavigationDrawerIfOpen();
                        int resContent = R.string.permission_dialog_content_phone_setting;
                        // The initial value is overwritten in every case. Permissions not listed
                        // get the generic open-settings text.
                        switch (perm) {
                            case GetAccounts:
                            case GetAccountsRationale:
                                resContent = R.string.permission_dialog_content_account_setting;
                                break;
                            case ReadPhoneState:
                            case ReadPhoneStateForIMEI:
                                resContent = R.string.permission_dialog_content_phone_setting;
                                break;
                            case ReadExternalStorage:
                                resContent = R.string.permission_dialog_content_storage_setting;
                                break;
                            default:
                                resContent = R.string.open_settings_dialog_content;
                                break;
                        }

                        // The dialog carries the retry action. Its title and text resources are
                        // passed under the SimpleYesNo argument keys.
                        PermissionRationaleDialogFragment fragment = new PermissionRationaleDialogFragment();
                        fragment.setRetryAction(retry);
                        Bundle args = new Bundle();
                        args.putInt("SimpleYesNo.res.content", resContent);
                        args.putInt("SimpleYesNo.res.title", R.string.permission_required);
                        fragment.setArguments(args);
                        FragmentManager manager = getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction trans = manager.beginTransaction();
                        // Added with a null tag, so this dialog cannot be found by tag later.
                        trans.add(fragment, null);
                        trans.commit();
                        return;
                    }
                } else {
                    // User has just denied without "never ask again"
                    Prefs.putBoolean(openTheSettingsKey, false);
                }
            }
            // Counts as granted only when every entry is PERMISSION_GRANTED. Example: {GRANTED,
            // DENIED} fails at the second entry.
            boolean granted = true;
            for (int issued : grantResults) {
                if (issued != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // An empty result array (a cancelled request) passes the loop but fails the length
            // check, so it is treated as a denial.
            if (grantResults.length > 0 && granted) {
                Logger.e(LOG_TAG, "granted permission: " + perm.name());
                // Each permission wakes the fragments that may be waiting for it, found by tag.
                // ReadPhoneState also tells the IMEI screen, and MyAccount (tag
                // "MyAccountFragment") shows its devices. Fragments that are not present are
                // skipped.
                switch (perm) {
                    case ReadPhoneState:
                        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PhoneStateFragment.FRAGMENT_TAG);
                        if (fragment != null && fragment instanceof PhoneStateFragment) {
                            ((PhoneStateFragment) fragment).onPhoneStatePermissionGranted();
                        }
                        Fragment phoneStatePromofragment = getSupportFragmentManager().findFragmentByTag(PhoneStatePromoFragment.FRAGMENT_TAG);
                        if (phoneStatePromofragment != null) {
                            ((PhoneStatePromoFragment) phoneStatePromofragment).onPermissionGranted();
                        }
                        Fragment imeiFrag = getSupportFragmentManager().findFragmentByTag(ImeiFragment.FRAGMENT_TAG);
                        if (imeiFrag != null) {
                            ((ImeiFragment) imeiFrag).onImeiPermissionGranted();
                        }
                        Fragment myAccountFrag = getSupportFragmentManager().findFragmentByTag("MyAccountFragment");
                        if (myAccountFrag != null) {
                            ((MyAccountFragment) myAccountFrag).showMyDevices();
                        }
                        break;

                    case ReadPhoneStateForIMEI:
                        Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(ImeiFragment.FRAGMENT_TAG);
                        if (fragment1 != null) {
                            ((ImeiFragment) fragment1).onImeiPermissionGranted();
                        }
                        break;
                    case ReadExternalStorage:
                        fragment = getSupportFragmentManager().findFragmentByTag(PhoneStateFragment.FRAGMENT_TAG);
                        if (fragment != null && fragment instanceof PhoneStateFragment) {
                            ((PhoneStateFragment) fragment).onStoragePermissionGranted();
                        }
                        fragment = getSupportFragmentManager().findFragmentByTag("HelpAndSupportEmailFormFragment.FRAGMENT_TAG");
                        if (fragment != null && fragment instanceof HelpEmailFormFragment) {
                            ((HelpEmailFormFragment) fragment).onStoragePermissionGranted();
                        }
                        break;
                    case Camera:
                        fragment = getSupportFragmentManager().findFragmentByTag(CameraFragment.class.getSimpleName());
                        if (fragment != null && fragment instanceof CameraFragment) {
                            ((CameraFragment) fragment).onCameraPermissionGranted();
                        }
                        break;
                    default:
                        break;
                }

                // Tracks and posts only after the fragments have been notified.
                mAnalytics.trackPermissionResult(true, perm.name(), null, wasRationaleShown);
                postPermissionsResultEvent(requestCode, grantResults, wasRationaleShown);
            } else {
                // On denial, the drawer is closed and any bottom sheet is dismissed allowing state
                // loss, so the permission dialog is not hidden behind them.
                closeNavigationDrawerIfOpen();

                BottomSheetFragment sheet = (BottomSheetFragment) getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.FRAGMENT_TAG);
                if (sheet != null) {
                    sheet.dismissAllowingStateLoss();
                }

                // Built for rationalePerm. If newInstance returns null, no dialog is shown and
                // nothing is tracked.
                PermissionDialogFragment fragment = PermissionDialogFragment.newInstance(rationalePerm);
                if (fragment != null) {
                    fragment.setRetryAction(retry);
                    fragment.setDenyAction(deny);
                    FragmentManager manager = getSupportFragmentManager();
                    androidx.fragment.app.FragmentTransaction trans = manager.beginTransaction();
                    trans.add(fragment, null);
                    trans.commit();
                    Fragment phoneStatePromofragment = getSupportFragmentManager().findFragmentByTag(PhoneStatePromoFragment.FRAGMENT_TAG);
                    // A ReadPhoneState denial while the promo screen is visible is tracked as a
                    // click on its deny action; other denials are tracked as permission results.
                    if (perm.equals(AndroidUtils.SystemPermission.ReadPhoneState) && (phoneStatePromofragment != null) && phoneStatePromofragment.isVisible()) {
                        mAnalytics.trackClick("my_inbox", "natlpromo_check_deny_cta", null, null, null, null);
                    } else {
                        mAnalytics.trackPermissionResult(false, perm.name(), null, wasRationaleShown);
                    }
                }
            }

        } else {
            // In the case where permission does not require a retry (unexpected request code came back)
            postPermissionsResultEvent(requestCode, grantResults, wasRationaleShown);
        }
    }

    @Override
    public boolean remove(String tag) {
        // Returns whether a fragment with the tag was found. The removal is committed
        // asynchronously, and a destroyed activity always reports false.
        boolean present = false;

        if (!isDestroyed()) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment frag = fm.findFragmentByTag(tag);

            if (frag != null) {
                present = true;

                androidx.fragment.app.FragmentTransaction trans = fm.beginTransaction();
                trans.remove(frag);
                trans.commit();
            }
        }

        return present;
    }

    @Override
    public void add(Fragment fragment, String tag) {
        // Defaults to a back panel that is not placed in front.
        add(fragment, tag, true, false);
    }

    @Override
    public void launchFragment(Fragment fragment, String tag) {
        // Launching a fragment routes through the same class-to-destination mapping as add.
        add(fragment, tag);
    }

    @Override
    public void add(final Fragment fragment, final String tag, boolean backPanel, boolean atFront) {
        // The fragment instance is never shown: only its arguments are passed to the navigation
        // destination chosen by its class, and the NavController creates its own instance. The
        // first matching instanceof wins, so a type has to be tested before any listed type it
        // extends. Types not listed are ignored, and nothing happens after the activity is
        // destroyed.
        if (!isDestroyed()) {
            if (fragment instanceof SearchResultsFragment) {
                navController.navigate(R.id.action_to_search_result_fragment, fragment.getArguments());
            } else if (fragment instanceof WishListFragment) {
                navController.navigate(R.id.nav_wishlist, fragment.getArguments());
            } else if (fragment instanceof CouponLandingFragment) {
                navController.navigate(R.id.nav_my_coupons, fragment.getArguments());
            } else if (fragment instanceof ProductDescriptionConfiguratorFragment) {
                // Both old product description types go to the product detail graph when the new
                // product detail is enabled in AppUtils.
                if (AppUtils.isNewProductDetailEnabled())
                    navController.navigate(R.id.product_detail_nav_graph, fragment.getArguments());
                else
                    navController.navigate(R.id.action_to_ProductDescriptionConfigurator, fragment.getArguments());
            } else if (fragment instanceof ProductDescriptionFragment) {
                if (AppUtils.isNewProductDetailEnabled())
                    navController.navigate(R.id.product_detail_nav_graph, fragment.getArguments());
                else
                    navController.navigate(R.id.action_to_productDescription, fragment.getArguments());
            } else if (fragment instanceof DeepLinkECommWebViewFragment) {
                navController.navigate(R.id.action_to_deepLinkECommWebViewFragment, fragment.getArguments());
            } else if (fragment instanceof CartWebViewFragment) {
                navController.navigate(R.id.cartWebview, fragment.getArguments());
            } else if (fragment instanceof WebViewOverlayDialog) {
                navController.navigate(R.id.webViewOverlayDialog, fragment.getArguments());
            } else if (fragment instanceof WebViewByApiResult) {
                navController.navigate(R.id.webViewByApiResult, fragment.getArguments());
            } else if (fragment instanceof EppWebViewFragment) {
                navController.navigate(R.id.action_to_eppWebViewFragment, fragment.getArguments());
            } else if (fragment instanceof ECommWebViewFragment) {
                navController.navigate(R.id.action_to_ecommWebViewFragment, fragment.getArguments());
            } else if (fragment instanceof LoginFragment) {
                navController.navigate(R.id.loginFragment, fragment.getArguments());
            } else if (fragment instanceof LoginFrag) {
                navController.navigate(R.id.loginFrag, fragment.getArguments());
            } else if (fragment instanceof MyCouponsFragment) {
                navController.navigate(R.id.my_coupons_list, fragment.getArguments());
            } else if (fragment instanceof ProductFilterFragment) {
                navController.navigate(R.id.productFilterFragment, fragment.getArguments());
            } else if (fragment instanceof ProductFilterFragmentNew) {
                navController.navigate(R.id.productFilterFragmentNew, fragment.getArguments());
            } else if (fragment instanceof MyAccountFragment) {
                navController.navigate(R.id.action_to_myAccounFragment, fragment.getArguments());
            } else if (fragment instanceof CouponLoginFragment) {
                navController.navigate(R.id.couponLoginFragment, fragment.getArguments());
            } else if (fragment instanceof ProductDetailFragment) {
                navController.navigate(R.id.product_detail_nav_graph, fragment.getArguments());
            } else if (fragment instanceof PreReserveLandingFragment) {
                navController.navigate(R.id.nav_pre_reserve, fragment.getArguments());
            } else if (fragment instanceof ReferralFragment) {
                navController.navigate(R.id.nav_my_referrals, fragment.getArguments());
            } else if (fragment instanceof ProfileFragment) {
                navController.navigate(R.id.profileFragment, fragment.getArguments());
            } else if (fragment instanceof DeepLinkNotFound) {
                navController.navigate(R.id.nav_deeplink_not_found, fragment.getArguments());
            } else if (fragment instanceof TCFragment) {
                navController.navigate(R.id.chatFragment, fragment.getArguments());
            } else if (fragment instanceof HelpEmailFormFragment) {
                navController.navigate(R.id.helpEmailFormFragment, fragment.getArguments());
            } else if (fragment instanceof MyDevicesFragment) {
                navController.navigate(R.id.myDevicesFragment, fragment.getArguments());
            }
        }
    }

    @Override
    public boolean hide(String tag, Bundle... args) {
        // Hides the fragment and runs executePendingTransactions, so the hide has taken effect
        // when true is returned. Returns false when the activity is destroyed or the tag is not
        // found.
        if (!isDestroyed()) {
            FragmentManager fm = getSupportFragmentManager();
            Fragment frag = fm.findFragmentByTag(tag);

            if (frag != null) {
                androidx.fragment.app.FragmentTransaction trans = fm.beginTransaction();

                trans.hide(frag);
                trans.commit();
                fm.executePendingTransactions();
                return true;
            }
        }

        return false;
    }

    @Override
    public List<EcomCartBillingRecord> getPaymentMethods() {
        return mPaymentMethods;
    }

    @Override
    public void setPaymentMethods(List<EcomCartBillingRecord> payWith) {
        mPaymentMethods = payWith;
    }

    private void handleIntent(Intent intent) {

        // Play services availability is checked on every intent. showErrorNotification reports a
        // resolvable problem to the user, and the error string is counted under
        // "GooglePlayServices." plus that string.
        int resultCode = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        com.google.android.gms.common.GoogleApiAvailability.getInstance().showErrorNotification(this, resultCode);

        String resultCodeString = com.google.android.gms.common.GoogleApiAvailability.getInstance().getErrorString(resultCode);

        if (resultCodeString != null) {
            String key = "GooglePlayServices." + resultCodeString;
            mBeacons.logCount(key, 1);
        }

        // The client is built only once per activity. Later intents reuse it and log that it
        // already exists.
        if (mGoogleApiClient == null) {
            com.google.android.gms.common.api.GoogleApiClient.Builder builder = new com.google.android.gms.common.api.GoogleApiClient.Builder(this);
            builder.addApi(com.google.android.gms.appinvite.AppInvite.API);
            builder.enableAutoManage(this, this);

            mGoogleApiClient = builder.build();

            Logger.info(LOG_TAG, "GoogleApiClient - Initialized");
        } else {
            Logger.info(LOG_TAG, "GoogleApiClient - Already Initialized");
        }

        if (mGoogleApiClient != null) {
            // The pending dynamic link is resolved asynchronously. The intent reaches
            // checkDeepLinks only from the completion callback, so deep link handling always runs
            // after this method returns.
            com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance()
                    .getDynamicLink(intent)
                    .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.PendingDynamicLinkData>() {
                        @Override
                        public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.dynamiclinks.PendingDynamicLinkData> task) {
                            // If there is no dynamic link, or the intent has data of its own, the
                            // intent path is used. Otherwise the dynamic link goes straight to
                            // handleDeepLinkURI, bypassing checkDeepLinks and its handled marker.
                            if (task.isSuccessful()) { // Data retrieved successfully
                                // Get deep link data here
                                com.google.firebase.dynamiclinks.PendingDynamicLinkData pendingDynamicLinkData = task.getResult();
                                if (pendingDynamicLinkData == null || pendingDynamicLinkData.getLink() == null) {
                                    Logger.e(LOG_TAG, "Dynamic Link - Deeplink data was null, us the intent instead intent uri:" + intent.getData());
                                    checkDeepLinks(intent);
                                } else {
                                    Logger.e(LOG_TAG, "Dynamic Link - Intent data is not empty, data link is - " + pendingDynamicLinkData.getLink());
                                    if (intent.getData() != null) {
                                        Logger.e(LOG_TAG, "Dynamic Link - Intent getData is not null, using for deeplink");
                                        checkDeepLinks(intent);
                                    } else {
                                        Logger.e(LOG_TAG, "Dynamic Link - Intent data was null, so we are using the pendingdeeplinkdata link instead");
                                        Uri deepLink = pendingDynamicLinkData.getLink();

                                        // A dynamicLinkUri query parameter takes precedence over
                                        // the link itself. If parsing it throws, the outer link is
                                        // used instead.
                                        if (deepLink.getQueryParameter("dynamicLinkUri") != null) {
                                            try {
                                                Logger.e(LOG_TAG, "Dynamic Link - got Dynamic link extra query parameter - " + deepLink.getQueryParameter("dynamicLinkUri"));
                                                handleDeepLinkURI(Uri.parse(deepLink.getQueryParameter("dynamicLinkUri")));
                                            } catch (Exception e) {
                                                Logger.e(LOG_TAG, "Dynamic Link - Exception in parsing Dynamic link query parameter - " + e.getMessage());
                                                //Catch all just incase
                                                handleDeepLinkURI(deepLink);
                                            }
                                        } else {
                                            handleDeepLinkURI(pendingDynamicLinkData.getLink());
                                        }
                                    }
                                }
                            } else {
                                Logger.e(LOG_TAG, "Dynamic Link - Deeplink data retrieval failed use intent instead uri:" + intent.getData());
                                // A failed lookup falls back to the intent's own deep link.
                                checkDeepLinks(intent);
                            }
                        }
                    });
        } else {
            Log.w(LOG_TAG, "Couldnt open up google client api");
            checkDeepLinks(intent);

        }
    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
        // A failed connection is only logged; deep link handling goes on through the completion
        // callback.
        Log.d(LOG_TAG, "OnConnectionFailed... didnt get googleapiclient");
    }

    protected int getRationaleRequest(int requestCode) {
        // Example: GetAccounts' request code becomes GetAccountsRationale's code. Every other code
        // is returned unchanged.
        int rationale = requestCode;

        if (requestCode == AndroidUtils.SystemPermission.GetAccounts.getRequestCode()) {
            rationale = AndroidUtils.SystemPermission.GetAccountsRationale.getRequestCode();
        }

        return rationale;
    }

    protected boolean wasRationaleShown(int requestCode) {
        return requestCode == AndroidUtils.SystemPermission.GetAccountsRationale.getRequestCode();
    }

    private void postPermissionsResultEvent(int requestCode, int[] grantResults, boolean wasRationaleShown) {
        // The event carries the raw grant array and the rationale flag. A new EventBus2 instance
        // is created for every post.
        final AuthEvent<PermissionResultEvent.Data> event = new PermissionResultEvent(new PermissionResultEvent.Data());

        event.getData().requestCode = requestCode;
        event.getData().grantResults = grantResults;
        event.getData().wasRationaleShown = wasRationaleShown;
        final EventBus2 eventBus2 = new EventBus2();
        eventBus2.post(event);
    }

    public void setOrientation(int orientation) {
        // The static copy lets a recreated activity start in this orientation through
        // getOrientationForInit.
        mOrientation = orientation;
        setRequestedOrientation(orientation);
    }

    @Override
    public void onChildAssurantWarrantyInfoSuccess(Long aLong, String string, String string2, String string3) {
        // IGNORE
    }

    @Override
    public void onChildAssurantWarrantyInfoError(Long aLong, String sapCode, String protectionPlan, String qty, int errorCode) {
        // IGNORE
    }

    @Override
    public void onAssurantWarrantyInfoError(Long aLong, String sapCode, String protectionPlan, String qty, int errorCode) {
        // IGNORE
    }

    @Override
    public void onAssurantWarrantyInfoSuccess(Long aLong, String string, String string2, String string3, String string4) {
        // IGNORE
    }

    @Override
    public void onCloneCartResult(boolean result) {
        // A successful cart clone opens the cart web view as an overlay; a failure only logs and
        // shows a long toast.
        if (result) {
            overlay(CartWebViewFragment.newInstance(), CartWebViewFragment.FRAGMENT_NAME);
        } else {
            Log.e(LOG_TAG, "Failure in clone cart");
            Toast.makeText(this, R.string.clone_cart_failure, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Parses the intent and hands a deep link over to {@link #handleDeepLinkURI(Uri)}.
     *
     * @param intent
     */
    private void checkDeepLinks(Intent intent) {
        // The steps run in this order: null check, handled marker, action, analytics tracking,
        // link data with its overrides, back header, push notification rebuild, history launch,
        // VIEW action. Any failing step ends handling without marking the intent.
        if (intent == null) {
            Logger.e(LOG_TAG, "DeepLink - Not a deep link intent (null). Skipping deep link parsing.");
            return;
        }

        Logger.e(LOG_TAG, "DeepLink - Checkking intent:" + intent.getDataString());
        if (hasIntentBeenHandled(intent)) {
            return;
        }

        // The action is checked before the deepLinkUri extra is read, so an intent with no action
        // stops here even if it carries that extra.
        if (intent.getAction() == null) {
            Logger.warn(LOG_TAG, "DeepLink - DeepLink Intent action is null for " + intent.getDataString());
            return;
        }

        // Deep link analytics tracking is skipped on studio devices and for custom push
        // notification or sign-out restart intents.
        if (!Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_ISGALAXYSTUDIO", false) && !intent.getBooleanExtra("custom_pn", false) && !intent.getBooleanExtra("sign_out_restart", false)) {
            Config.trackAdobeDeepLink(intent.getData());
        }

        // An app link target URL wins over the intent's plain data; see getIntentData.
        Uri data = getIntentData(intent);
        String deepLinkStr = intent.getStringExtra("deepLinkUri");
        String action = intent.getAction();

        // A dynamicLinkUri query parameter, or else a non-empty deepLinkUri extra, replaces the
        // data, and the action is forced to VIEW so the later action check passes.
        if ((data != null) && (data.getQueryParameter("dynamicLinkUri") != null)) {
            Logger.e(LOG_TAG, "DeepLink dynamicLink queryParam " + data.getQueryParameter("dynamicLinkUri"));
            data = Uri.parse(data.getQueryParameter("dynamicLinkUri"));
            action = "android.intent.action.VIEW";
        } else if (!TextUtils.isEmpty(deepLinkStr)) {
            data = Uri.parse(deepLinkStr);
            action = "android.intent.action.VIEW";
        }

        // A back_header_name extra shows the back header; without it the header is left as it is.
        handleBackHeader(intent.getStringExtra("back_header_name"));

        // With no data, or the custom_push_notification host, only a click_action naming the
        // shopestore scheme can still yield a link; see handleFirebaseConsolePN.
        if (data == null || "custom_push_notification".equals(data.getHost())) {
            String click_action = intent.getStringExtra("click_action");

            if (click_action == null || !click_action.contains("scheme=shopestore")) {
                Logger.e(LOG_TAG, "Not a firebase deep link intent (no click_action). Skipping deep link parsing.");
                return;
            }

            // FCM Console has set the click_action to a string that we need to parse. Use the
            // extras util to parse it. Set values in a new intent. Then use that new intent for
            // deep link parsing below.
            intent = handleFirebaseConsolePN(intent);

            // Null when the click_action lacks a scheme or an authority.
            if (intent == null) {
                Logger.e(LOG_TAG, "Not a firebase deep link intent. Skipping deep link parsing.");
                return;
            }
            data = intent.getData();
            action = intent.getAction();
        }

        // Intents replayed from recents carry FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so an old link
        // is not run a second time.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            Logger.e(LOG_TAG, "Launched from history. Not handling deep links");
            return;
        }

        if (!Intent.ACTION_VIEW.equals(action)) {
            // ignore
            Logger.e(LOG_TAG, "Not a deep link intent. Skipping deep link parsing.");
            return;
        }

        // The intent is marked only after the link has been handed over. setIntent stores the
        // marked intent (the rebuilt one for push notifications) so onStart's next call skips it.
        handleDeepLinkURI(data);
        Logger.e(LOG_TAG, "Deep link handling done. Mark intent as DEEP_LINK_HANDLED.");
        intent.putExtra(INTENT_EXTRA_DEEP_LINK_HANDLED, true);
        setIntent(intent);
    }

    public void handleBackHeader(String name) {
        // Acts only when the header views exist and a name is given. MessageFormat puts name into
        // the back_format pattern's argument.
        if (mBackHeader != null && mBackTitle != null && name != null) {
            mBackHeader.setVisibility(View.VISIBLE);
            String backFormat = getString(R.string.back_format);

            mBackTitle.setText(MessageFormat.format(backFormat, name));
        }
    }

    private Intent handleFirebaseConsolePN(final Intent incoming) {
        if (incoming == null) return null;

        Intent newIntent = new Intent();

        String click_action = incoming.getStringExtra("click_action");
        // ExtrasUtil.parseExtra splits click_action using "#" and "=" as its separators. The
        // scheme and authority are read from the result.
        Map<String, String> extras = ExtrasUtil.parseExtra(incoming, "click_action", "#", "=");

        String authority = null;
        String scheme = null;

        if (extras != null) {
            authority = extras.get("authority");
            scheme = extras.get("scheme");
        }

        if (scheme == null || authority == null || click_action == null) return null;

        Uri data = new Uri.Builder().scheme(scheme)
                .authority(authority)
                .encodedFragment(click_action)
                .build();

        newIntent.setAction(Intent.ACTION_VIEW);
        newIntent.setData(data);

        return newIntent;
    }

    private Uri getIntentData(Intent intent) {
        // The target URL of an inbound app link comes first; intent.getData() is used only when
        // there is none.
        Uri dataUri = bolts.AppLinks.getTargetUrlFromInboundIntent(this, intent);
        if (dataUri != null) {
            return dataUri;
        }
        return intent.getData();
    }

    private boolean hasIntentBeenHandled(Intent intent) {
        // True only when the extra is present and set to true.
        boolean result = intent.getBooleanExtra(INTENT_EXTRA_DEEP_LINK_HANDLED, false);

        if (result) {
            Logger.e(LOG_TAG, "Deep link already processed. Skipping this intent");

            if (intent.hasExtra(INTENT_EXTRA_DEEP_LINK_HANDLED))
                Logger.e(LOG_TAG, "Has Handled Extra");
            else
                Logger.e(LOG_TAG, "No Handled Extra, defaulting to its been handled. ");
        }

        return result;
    }

    public void initalizeViewsAndNavigation() {
        mBackHeader = findViewById(R.id.header_container);
        toolbar_divider = findViewById(R.id.toolbar_divider);

        // The title view is found inside the header by the chatbot library's header_title id and
        // is given FontUtils2's typeface.
        mBackTitle = FontUtils2.findTextView(mBackHeader, com.samsung.chatbot.R.id.header_title,
                FontUtils2.getTypeface());

        // A null name leaves the header as the layout sets it; this call only applies the default
        // state.
        handleBackHeader(null);
        setupListeners();
    }

    private void setupListeners() {

        // Login broadcasts report the outcome of an account sign-in. This receiver is only created
        // here; the config observer registers it with samsungAccoutLoginIntentFilter.
        samsungAccountReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("samsung_account_login_success")) {

                    intent.getStringExtra("email");
                    String authtoken = intent.getStringExtra("authtoken");
                    String guid = intent.getStringExtra("guid");
                    final String strApiServerUrl = intent.getStringExtra("api_server_url");


                    Log.d(TAG, "SA Login success ");
                    if (accountsViewModel != null) {

                        // Creates an account of type ACCOUNT_TYPE_SA_USER from the broadcast's
                        // token, guid and API server URL. The loading indicator follows the
                        // result: shown while loading, hidden on success.
                        accountsViewModel.createAccount(AccountType.ACCOUNT_TYPE_SA_USER, authtoken, guid, strApiServerUrl, null).observe(activityLifecycleOwner, result -> {
                            if (result instanceof ApiResult.Loading) {
                                setLoading(true);
                            } else if (result instanceof ApiResult.Success) {
                                setLoading(false);
                            }
                        });
                    }
                } else if (intent.getAction().equals("samsung_account_login_failure")) {
                    Log.d(TAG, "SA Login failed ");

                    setLoading(false);
                }
            }
        };
        samsungAccoutLoginIntentFilter = new IntentFilter("samsung_account_login_success");
        samsungAccoutLoginIntentFilter.addAction("samsung_account_login_failure");


        // Tapping the back header hides it and finishes this activity.
        mBackHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBackHeader.setVisibility(View.GONE);
                finish();
            }
        });
        mSpecifiedSegmentReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equalsIgnoreCase("foryou_user_segments")) {

                    // A missing index extra selects tab 0.
                    int index = intent.getIntExtra("foryou_tab_index", 0);

                    gotoHomeTab(index, 0);

                }
            }
        };
        IntentFilter filter = new IntentFilter("foryou_user_segments");
        registerReceiver(mSpecifiedSegmentReceiver, filter);

        final FragmentManager fragmentManager = getSupportFragmentManager();
        // Added only once. On each back stack change the name of the top entry sets the chat
        // origin page; an empty stack or an unnamed entry leaves it unchanged.
        if (onBackStackChangedListener == null) {
            onBackStackChangedListener = new FragmentManager.OnBackStackChangedListener() {
                @Override
                public void onBackStackChanged() {
                    int totalBackStackEntries = fragmentManager.getBackStackEntryCount();

                    if (totalBackStackEntries != 0) {
                        String currentFragment =
                                fragmentManager.getBackStackEntryAt(totalBackStackEntries - 1).getName();

                        if (currentFragment != null) {
                            setOriginatingPage(currentFragment);
                        }
                    }
                }
            };
            fragmentManager.addOnBackStackChangedListener(onBackStackChangedListener);
        }

        mSimStateChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getExtras() != null) {
                    // The state comes from the "ss" extra. An empty state is ignored.
                    final String stateStr = intent.getExtras().getString("ss");
                    if (TextUtils.isEmpty(stateStr)) {
                        return;
                    }
                    switch (stateStr) {
                        case "ABSENT":
                            // Only an ABSENT that follows a LOADED shows the dialog; clearing the
                            // flag stops repeats. Example: LOADED, ABSENT shows one dialog, and a
                            // second ABSENT shows nothing.
                            if (isSimCardInserted) {
                                isSimCardInserted = false;
                                //Sim Removed
                                showRemovedDialog();
                            }
                            break;
                        case "LOADED":
                            isSimCardInserted = true;
                            break;
                    }
                }
            }
        };
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.SIM_STATE_CHANGED");
        registerReceiver(mSimStateChangedReceiver, intentFilter);
        // a device found eligible by the offer check (RedemptionCheckEligibilityDialog) opens its promo card's offers
        mRedemptionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Navigates only when the flag extra is true and passes the promo card id on as
                // the offer screen's argument.
                if (intent.getBooleanExtra("is_navigate_redemption_offer", false)) {
                    Bundle args = new Bundle();
                    args.putString("promoCardId", intent.getStringExtra("promoCardId"));
                    navController.navigate(R.id.redemptionOffer, args);
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from this app.
        androidx.core.content.ContextCompat.registerReceiver(this, mRedemptionReceiver, new IntentFilter("redemption_intent_filter"),
                androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        // the API-version check (EcomAuthComponent) broadcasts "force_upgrade" with its V3_UPGRADE flag when this
        // build is below the backend's minimum; the flag is the upgrade prompt's argument of the same name
        mForceUpgradeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast's extras become the dialog's arguments as they are, including the
                // V3_UPGRADE flag.
                ForceUpgradeDialog dialog = new ForceUpgradeDialog();
                dialog.setArguments(intent.getExtras());
                dialog.show(getSupportFragmentManager(), "force_upgrade");
            }
        };
        androidx.core.content.ContextCompat.registerReceiver(this, mForceUpgradeReceiver, new IntentFilter("force_upgrade"),
                androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void registerReAuthBroadcastReceiver() {
        // The receiver is stored in mReAuthReceiver inside the call, so onDestroy can unregister
        // it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(mReAuthReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG, "got response from registerReAuthBroadcastReceiver");
                navigateToReAuthenticationFragment();
            }
        }, new IntentFilter(ReAuthHelper.Companion.getReAuthAction()));
    }

    /**
     * Skips when the re-auth, login or store dialog screen is already on the back stack, so
     * several re-auth broadcasts open one screen. Before navigating, the active account is marked
     * expired and saved with update().
     */
    private synchronized void navigateToReAuthenticationFragment() {
        if (navController != null && !NavDestinationChecker.isInBackStack(R.id.reAuthenticationFramgent, navController)
                && !NavDestinationChecker.isInBackStack(R.id.loginFrag, navController)
                && !NavDestinationChecker.isInBackStack(R.id.storeDialogFragment, navController)) {
            if (accountsViewModel != null) {
                Accounts account = accountsViewModel.getActiveAccountLiveData().getValue();
                if (account != null) {
                    account.setIsAccountExpired(true);
                    account.update();
                }
            }
            navController.navigate(R.id.reAuthenticationFramgent);
        }
    }

    private void showRemovedDialog() {
        SimRemovedDialogFragment simRemovedDialogFragment = new SimRemovedDialogFragment();
        // Cannot be cancelled. Both buttons finish the activity and end the process with
        // System.exit(0).
        simRemovedDialogFragment.setCancelable(false);

        Bundle args = new Bundle();
        args.putString("context_text", getString(R.string.sim_card_removal_msg));
        args.putString("title_text", getString(R.string.sim_card_removal_title));
        simRemovedDialogFragment.setArguments(args);
        simRemovedDialogFragment.setOptionDialogListener(new DialogBase.OptionDialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                finish();
                System.exit(0);
            }

            @Override
            public void onNegativeButtonClicked() {
                finish();
                System.exit(0);
            }
        });
        overlay(simRemovedDialogFragment, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void setOriginatingPage(String currentFragment) {


        // Matches by substring with the first match winning, so the checks run in this order.
        // Example: "ProductDescriptionFragment" contains none of the earlier names and sets pdp. A
        // name matching none leaves chatOriginatingPage unchanged.
        if (currentFragment.contains("HomeFragment")
                || currentFragment.contains("WishListFragment")
                || currentFragment.contains("MyAccountFragment")
                || currentFragment.contains("ShippingAddressesFragment")
                || currentFragment.contains("AddShippingAddressFragment")) {
            chatOriginatingPage = "home_page";
        } else if (currentFragment.contains("SubCategoriesFragment")
                || currentFragment.contains("ProductsFragment")
                || currentFragment.contains("CategoriesFragment")) {
            chatOriginatingPage = "plp";
        } else if (currentFragment.contains("ProductDescriptionFragment")) {
            chatOriginatingPage = "pdp";
        } else if (currentFragment.contains("CartFragment")) {
            chatOriginatingPage = "cart";
        } else if (currentFragment.contains("my_orders")) {
            chatOriginatingPage = "my_orders";
        }

    }

    public void showNoNetworkDialog() {
        DialogBase dialog = (new NoNetworkDialogFragment());
        dialog.setOptionDialogListener(new DialogBase.OptionDialogListener() {
            @Override
            public void onPositiveButtonClicked() {
                // The positive button ends the process only if there is still no connection;
                // otherwise the dialog just closes. The negative button always ends it.
                if (!NetworkUtils.isConnected()) {
                    finish();
                    System.exit(0);
                }
            }

            @Override
            public void onNegativeButtonClicked() {
                finish();
                System.exit(0);
            }
        });
        overlay(dialog, null);
    }


    /**
     * initializes deeplink module
     */
    public void initializeDeepLinkModule() {
        // The callback is given this activity before any link can reach DeepLinkParser.
        mDeepLinkCallback = new DeeplinkCallback();
        ((DeeplinkCallback) mDeepLinkCallback).setActivity(this);
        mDeeplink.register(this);
        // A deferred app link found at startup goes through handleDeepLinkURI. If accounts are not
        // loaded yet, it waits in the primary queue.
        com.facebook.applinks.AppLinkData.fetchDeferredAppLinkData(this, new com.facebook.applinks.AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(com.facebook.applinks.AppLinkData appLinkData) {
                if (appLinkData != null) {
                    Logger.e(LOG_TAG, "AppLinkData" + " uri = " + appLinkData.getTargetUri());
                    handleDeepLinkURI(appLinkData.getTargetUri());
                }
            }
        });
    }

    @Override
    public void handleDeepLinkURI(Uri data) {
        // Before the config response has created accountsViewModel, the link waits in the primary
        // queue; the config observer replays one entry from it.
        if (accountsViewModel == null) {
            appStartViewModel.getPrimaryUris().add(data);
            return;
        }
        String fragment = data.getEncodedFragment();
        HashMap<String, String> keyValue = new HashMap<>();
        // Fragment parameters are "#"-separated key=value pairs. Without store_id, storeId stays
        // "0".
        DeepLinkParser.parseFragmentParams(fragment, keyValue, "#");

        String storeId = "0";

        if (keyValue.containsKey("store_id")) {
            storeId = keyValue.get("store_id");
        }

        Accounts currentReqestedAccount = accountsViewModel.getActiveAccountLiveData().getValue();

        // Runs now when the active account is unexpired and either the link's host is one of the
        // web hosts or its store matches the active store. Example: store_id=12 with active store
        // "12" runs now. With active store "7", the link is queued and the app switches to store
        // 12.
        if ((currentReqestedAccount != null && !currentReqestedAccount.checkAccountExpired()) && (data.getAuthority().contains("www.shop.example") ||
                data.getAuthority().contains("shop.example") ||
                data.getAuthority().contains("www.pre-qa.shop.example") ||
                data.getAuthority().contains("pre-qa.shop.example") ||
                currentReqestedAccount.storeId.equals(storeId))) {
            Log.e(MainActivity.class.getSimpleName(), "Deeplink store is logged in ");
            performDeepLinkAfterActiveAccountCheck(data);
        } else {
            Log.e(MainActivity.class.getSimpleName(), "Deeplink store is not logged in, switching different store ");
            // Queued links are drained by processWaitingDeepLinksForAccountSwitch once the
            // switched account has synced.
            appStartViewModel.getSecondaryUris().add(data);
            handleQueuedDeepLinkAfterFetchingClientConfig(storeId);
        }
    }

    public void performDeepLinkAfterActiveAccountCheck(Uri uri) {
        String authority = uri.getAuthority();
        String path = uri.getPath();
        Logger.warn(LOG_TAG, "performDeepLinkAfterActiveAccountCheck - :" + authority + " - " + path + " - " + uri.toString());
        // Umbrella promotion paths are parsed at once, even when their host would otherwise be
        // queued.
        if (path != null && path.contains("/umbrella-promotion")) {
            Logger.e(LOG_TAG, "Sending deeplink to deeplink parser:" + uri);
            DeepLinkParser.parse(uri, mDeepLinkCallback, this);
        } else if (authority != null && (authority.contains("opencategory") || authority.contains("openallcategories")
                || authority.contains("openpdp") || authority.contains("opendeallist")
                || authority.contains("opencollection") || authority.contains("www.shop.example")
                || authority.contains("shop.example") || authority.contains("www.pre-qa.shop.example")
                || authority.contains("pre-qa.shop.example"))) {
            // Catalog links and web hosts wait in mDeeplink until the catalog and pricing sync, or
            // an account sync, completes and calls processQueuedDeepLinks.
            Logger.e(LOG_TAG, "Queing deep link. Intent has been processed by MainActivity.");
            mDeeplink.queueDeepLink(uri);
        } else {
            Logger.e(LOG_TAG, "Sending deeplink to deeplink parser:" + uri);
            DeepLinkParser.parse(uri, mDeepLinkCallback, this);
        }
    }

    private void processWaitingDeepLinksForAccountSwitch() {
        // Drains the secondary queue in order; each link is checked against the account that is
        // active now.
        while (!appStartViewModel.getSecondaryUris().isEmpty()) {
            performDeepLinkAfterActiveAccountCheck(appStartViewModel.getSecondaryUris().remove());
        }
    }

    private void initializeAppStartClientModule() {

        // Reset so the deep link code sees that the start-client config is not loaded yet.
        DeeplinkConfig.isStartClientLoaded = false;
        // Asks the start-client component for the configuration; its answer releases the requests held for it.
        new EventBus2().post(new com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent());
        appStartViewModel.getConfigResponse().observe(MainActivity.this, result -> {
            // A null response skips the whole success path, but the login receiver is still
            // registered below.
            if (result != null) {
                if (result.isSuccessful()) {
                    int minVersion = ConfigStore.getInstance().getInt("min_version", 0);
                    // A forced update returns early, so accounts, deep links and the login
                    // receiver are never set up for that response.
                    if (showForceUpdateIfAppversionLessThanMinVersion(minVersion)) {
                        return;
                    }

                    // From here on handleDeepLinkURI stops queuing links into the primary queue.
                    accountsViewModel = (new androidx.lifecycle.ViewModelProvider(this, providerFactory)).get(AccountsViewModel.class);
                    accountsViewModel.getPersonalizedDataLiveData().observe(this, this::handOnPersonalizedContent);
                    String device = AndroidUtils.isTablet(this) ? "Tablet" : "Phone";
                    String operator = AndroidUtils.getOperator(this);

                    setNavigationController();
                    // Only one queued primary link is replayed; handleDeepLinkURI now handles it
                    // directly or sends it to the secondary queue.
                    if (appStartViewModel.getPrimaryUris().size() > 0) {
                        Uri deepLink = appStartViewModel.getPrimaryUris().remove();
                        if (deepLink != null) {
                            handleDeepLinkURI(deepLink);
                        }
                    }

                    // App start sync runs only for an active, unexpired account. Catalog and
                    // pricing completion releases the queued deep links and preloads the PWA. User
                    // sync completion checks for the EPDS reminder. Every state refreshes
                    // currentAccountDetails.
                    if (accountsViewModel.getActiveAccountLiveData().getValue() != null && !accountsViewModel.getActiveAccountLiveData().getValue().checkAccountExpired()) {
                        accountsViewModel.startAppSyncTasks(operator, device).observe(this, syncOpertaionState -> {

                            if (syncOpertaionState == AppStartTasksSyncState.PRICING_AND_CATALOG_COMPLETED) {
                                Log.i(TAG, "SyncJob -Store- Catalog & Pricing compelted event received");
                                mDeeplink.processQueuedDeepLinks();
                                loadPWAResourcesInHiddenWebView(accountsViewModel.getActiveAccountLiveData().getValue());

                            } else if (syncOpertaionState == AppStartTasksSyncState.USER_SYNC_TASKS_COMPLETED) {
                                Log.i(TAG, "SyncJob -User- Sync Tasks completed");
                                checkAndshowEpdsReminder();

                            }
                            currentAccountDetails = accountsViewModel.getActiveAccountLiveData().getValue();
                        });
                    }

                    // An old session that has not been migrated is migrated first. Otherwise the
                    // migrated flag is set, and the account observers start now only if OOBE is
                    // complete; else exit() starts them later.
                    boolean isSessionExists = checkIsOldSessionExists();
                    boolean isSessionMigated = Prefs.getBoolean("com.samsung.ecomm.content.Pref.SESSION_MIGRATED", false);
                    if (!isSessionMigated && isSessionExists) {

                        initalizeSessionMigrationModule();

                    } else {
                        Prefs.putBoolean("com.samsung.ecomm.content.Pref.SESSION_MIGRATED", true);

                        boolean isOOBEComplete = Prefs.getBoolean("com.samsung.ecomm.content.Pref.KEY_OOBE_COMPLETE", false);
                        if (isOOBEComplete) {
                            initializeObserversForAccounts(false);
                        }
                    }
                } else {
                    Log.e(LOG_TAG, "Start client failed -> ");
                }
            }
            // The flag-taking registerReceiver overload exists from API 33. Older versions get the
            // same not-exported registration through ContextCompat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(samsungAccountReceiver, samsungAccoutLoginIntentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                androidx.core.content.ContextCompat.registerReceiver(this, samsungAccountReceiver, samsungAccoutLoginIntentFilter,
                        androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
            }
        });
    }

    /** Hands the account sync's personalised content (the decks) to the screen shown, when it takes them (home, offers). */
    private void handOnPersonalizedContent(List<com.samsung.revamp.data.model.PersonalizedDataItem> content) {
        // The primary navigation fragment of the nav host's child manager is the screen currently
        // shown. Only screens implementing DataReceiver get the content, and null content is
        // dropped.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragments_host).getChildFragmentManager().getPrimaryNavigationFragment();
        if (content != null && shown instanceof shop.revamp.ui.callback.DataReceiver) {
            ((shop.revamp.ui.callback.DataReceiver) shown).onDataReceived(content);
        }
    }

    private void checkAndshowEpdsReminder() {
        // A coupon due for a reminder opens the reminder screen with its cart id; with none,
        // nothing happens.
        EpdsDataModel epdsDataModel = accountsViewModel.getActiveCouponForReminder();
        if (epdsDataModel != null) {
            Bundle bundle = new Bundle();
            bundle.putString("keyCouponCartID", epdsDataModel.getCart_id());
            navController.navigate(R.id.epdsReminderFragment, bundle);
        }
    }

    /**
     * @return true if any of old login exists InAppLogin or OTP Login
     */
    private Boolean checkIsOldSessionExists() {
        // A non-null account holder means an old in-app login exists; an OTP session counts as
        // well.
        MilkAccountHolder milkAccountHolder = AccountManager.getMilkAccountHolder();
        boolean isInAppLogin = (milkAccountHolder != null);
        return (isInAppLogin || AccountMediator.getInstance().hasOtpSession());
    }

    private void initializeEnvironment() {
        EnvironmentConfig.getInstance().setEnvironment(KryptonStartClientEndPoint.getEnvironment());

    }

    private void initalizeSessionMigrationModule() {

        Log.d(LOG_TAG, "initalizeSessionMigrationModule form old session started");

        // The account holder path is tried before OTP. Success and failure both continue to
        // initializeObserversForAccounts(true), so a failed migration is still marked as migrated
        // and is not retried.
        MilkAccountHolder milkAccountHolder = AccountManager.getMilkAccountHolder();

        if (milkAccountHolder != null) {
            Log.d(TAG, "Initiating session migration for Samsung Account");
            accountsViewModel.createSaAccount(new commerce.shop.app.common.data.model.SsoAccountDetails(milkAccountHolder.getAccessToken(), milkAccountHolder.getGuid(), milkAccountHolder.getApiServerUrl())).observe(activityLifecycleOwner, result -> {
                if (result instanceof ApiResult.Success) {
                    Log.d(LOG_TAG, "SA Account created successfully from old session ");
                    initializeObserversForAccounts(true);
                } else if (result instanceof ApiResult.Error) {
                    Log.e(LOG_TAG, "SA Account creatio failed from old session  -> " + result.getErrorMessage());
                    initializeObserversForAccounts(true);
                }
            });

        } else if (AccountMediator.getInstance().hasOtpSession()) {

            Logger.e(LOG_TAG, "initalizeSessionMigrationModule for otp login");
            String userId = AccountManager.getOtpUserId();
            String email = AccountManager.getOtpEmail();
            Boolean isOtpVerified = AccountManager.isOtpVerified();
            String jwtToken = AccountManager.getOtpJwtToken();

            // Without a user id or JWT, no OTP account is created and the flow goes straight on.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(jwtToken)) {
                Logger.e(LOG_TAG, "OTP Account creation faield due to empty user Id or jwt token");
                initializeObserversForAccounts(true);
            } else {
                accountsViewModel.createAccountFromOldSession(userId, email, jwtToken, isOtpVerified).observe(activityLifecycleOwner, result -> {

                    // STARTED is only logged; COMPLETED and FAILED both continue the same way.
                    if (result == OTPAccountMigrateFromOldSessionState.STARTED) {
                        Logger.e(LOG_TAG, "OTP Account creation form old session started");
                    } else if (result == OTPAccountMigrateFromOldSessionState.COMPLETED) {
                        Logger.e(LOG_TAG, "OTP Account created successfully");
                        initializeObserversForAccounts(true);
                    } else if (result == OTPAccountMigrateFromOldSessionState.FAILED) {
                        Logger.e(LOG_TAG, "OTP Account creation faield");
                        initializeObserversForAccounts(true);
                    }
                });
            }
        }
    }

    private void initializeObserversForAccounts(Boolean isSessionMigrated) {
        // Marks migration done only for callers coming from the migration flow.
        if (isSessionMigrated) {
            Prefs.putBoolean("com.samsung.ecomm.content.Pref.SESSION_MIGRATED", true);
        }
        // Order: first observe account changes, then the profile summary, then pick a login or
        // guest path from the account list.
        setObserverForActiveAccountChange();
        setObserverForActiveAccountProfileSummaryChange();
        navigateBasedOnAccounts();
    }

    private void setObserverForActiveAccountChange() {
        accountsViewModel.getActiveAccountLiveData().observe(this, account -> {
            if (account != null) {
                // The strict flag means a different or new account; the other flag is read as the
                // store switch that triggers the EPDS and PWA refresh.
                boolean accountChanged = accountsViewModel.isActiveAccountChangedStrict();
                boolean storeSwitched = accountsViewModel.isActiveAccountChanged();
                Log.d(TAG, "SyncJob - is Accoutn changed - " + accountChanged + " - " + storeSwitched);
                if (accountChanged) {
                    updateToolbarHeight(account);
                    Log.d(TAG, "SyncJob -  Account changed/new account added - " + new com.google.gson.Gson().toJson(account));
                    String device = AndroidUtils.isTablet(this) ? "Tablet" : "Phone";
                    String operator = AndroidUtils.getOperator(this);
                    // Every state is written to the current back stack entry. STARTED shows the
                    // blocking dialog; any other state counts as completion.
                    accountsViewModel.syncAccount(operator, device).observe(this, state -> {
                        updateAccountSyncStateInCurrentBackStackEntry(state);
                        if (state == SyncOpertaionState.STARTED) {
                            Log.e(TAG, "SyncJob -Task status Started ");
                            showSwitchAccountLoadingDialog(account);
                        } else {
                            Log.e(TAG, "SyncJob - Task status Completed ");
                            // After completion the EPDS check and PWA preload run only on a store
                            // switch. Then the title resets, the dialog closes, queued and waiting
                            // deep links run, and the phone-linking prompt is checked.
                            if (storeSwitched) {
                                checkAndshowEpdsReminder();
                                loadPWAResourcesInHiddenWebView(account);
                            }
                            setToolbarTitle(null);
                            hideSwitchAccountLoadingDialog();
                            mDeeplink.processQueuedDeepLinks();
                            navigateToLoginFragmentToLinkMobileNumberIfNotLinked();
                            processWaitingDeepLinksForAccountSwitch();
                        }
                    });
                }
                // Updated on every non-null emission, changed or not.
                currentAccountDetails = account;
            }
        });
    }

    private void updateAccountSyncStateInCurrentBackStackEntry(SyncOpertaionState state) {
        NavBackStackEntry entry = navController.getCurrentBackStackEntry();
        if (entry != null) {
            // Stores state.getState() under accountSyncStateKey for the screen on top; with no
            // current entry it is dropped.
            entry.getSavedStateHandle().set(accountSyncStateKey, state.getState());
        }
    }

    private void showSwitchAccountLoadingDialog(Accounts account) {
        View view = getLayoutInflater().inflate(R.layout.switch_account_loading_fragment, null);
        com.google.android.material.dialog.MaterialAlertDialogBuilder builder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(new ContextThemeWrapper(this, R.style.ShopTheme));
        TextView switchAccountText = (TextView) view.findViewById(R.id.switch_account_text);
        TextView switchAccountSubText = (TextView) view.findViewById(R.id.switch_account_sub_text);
        // The switch texts show only while an explicit switch is in progress; otherwise only the
        // spinner layout remains.
        if (!accountsViewModel.isSwitchAccountInProgress()) {
            if (switchAccountSubText != null) {
                switchAccountSubText.setVisibility(View.GONE);
            }
            if (switchAccountText != null) {
                switchAccountText.setVisibility(View.GONE);
            }
        }
        // Cannot be cancelled; the field keeps the latest dialog so hideSwitchAccountLoadingDialog
        // can dismiss it.
        switchAccountDialog = builder.setView(view).setCancelable(false).show();
    }

    private void hideSwitchAccountLoadingDialog() {
        if (switchAccountDialog != null && switchAccountDialog.isShowing()) {
            switchAccountDialog.dismiss();
        }
        // Clears the in-progress flag even when no dialog was showing.
        accountsViewModel.setSwitchAccountInProgress(false);
    }

    private void navigateBasedOnAccounts() {
        List<Accounts> list = accountsViewModel.getAccountsLiveData().getValue();
        // Pending secondary links do their own switching or login, so account-based navigation is
        // skipped.
        if (!appStartViewModel.getSecondaryUris().isEmpty()) {
            return;
        }

        int activeAcc = getActiveAccountCount(list, true);

        if (activeAcc == 0) {

            // With no active account and mandatory login, the first open goes to the mandatory
            // login screen. Later opens switch to the first unexpired, logged-in account, if there
            // is one.
            if (AppUtils.isMandatoryLoginEnabled()) {
                int couponCount = Prefs.getInt("com.samsung.ecomm.content.Pref.KEY_IS_APP_OPENED_COUNT", 0);
                if (couponCount == 0) {
                    Bundle bundle = LoginFrag.Factory.newInstanceWithMode(LoginSource.FIRST_LAUNCH, "APP_START", LoginMode.MANDATORY_LOGIN).getArguments();

                    goToLoginPage(bundle);
                } else {
                    List<Accounts> activeAccounts = new ArrayList<>();
                    if (!(list == null || list.isEmpty())) {
                        for (Accounts account : list) {
                            if (!account.checkAccountExpired() && account.isAccountLoggedIn) {
                                activeAccounts.add(account);
                            }
                        }
                        if (activeAccounts.size() > 0)
                            accountsViewModel.switchAccount(activeAccounts.get(0).id, currentAccountDetails.storeName, activeAccounts.get(0).storeName);
                    }
                }
            } else {
                int couponCount = Prefs.getInt("com.samsung.ecomm.content.Pref.KEY_IS_APP_OPENED_COUNT", 0);
                // With optional login, the first open creates a guest account; later opens do
                // nothing here.
                if (couponCount == 0) {
                    Log.d(TAG, "App start  Accounts are empty - creating guest account..");
                    accountsViewModel.createAccount(AccountType.ACCOUNT_TYPE_GUEST, null, null, null, null).observe(activityLifecycleOwner, result -> {
                        if (result instanceof ApiResult.Success) {
                            Log.d(LOG_TAG, "App start  Creating guest account successful");
                        } else if (result instanceof ApiResult.Error) {
                            Log.e(LOG_TAG, "App start Creating guest account failed -> " + result.getErrorMessage());
                        }
                    });
                }
            }
            // Called in both login modes, after the first-open checks above, so those checks still
            // see the counter at 0.
            performFreshAppOpenOperationsIfAppOpenedForFirstTime();
        }
    }

    private void navigateToLoginFragmentToLinkMobileNumberIfNotLinked() {
        Accounts account = accountsViewModel.getActiveAccountLiveData().getValue();
        // Prompts once per account, and only when its phone number is not OTP-verified.
        if (account != null && !account.isMobileNumberLinkingPopupDisplayed) {
            if (!account.isOtpVerified) {
                Bundle loginArgs = new Bundle();
                loginArgs.putSerializable("login_source", LoginSource.TWENTY_K_ADVANTAGE_LINK_PHONE);
                loginArgs.putSerializable("login_mode", LoginMode.NON_MANDATORY_LOGIN);
                loginArgs.putString("origin", "MY_COUPON");
                loginArgs.putString("login_store_id", account.storeId);
                loginArgs.putString("login_store_name", account.storeName);
                loginArgs.putSerializable("account_type", AccountTypeResolver.fromStoreId(account.storeId));
                goToLoginPage(loginArgs);
            }
        }
    }

    private void goToLoginPage(Bundle bundle) {
        // Before the graph has a destination, login becomes the start destination and the bundle
        // becomes its start arguments; otherwise login is pushed onto the stack.
        if (navController.getCurrentDestination() == null) {
            navGraph.setStartDestination(R.id.loginFrag);
            navController.setGraph(navGraph, bundle);
        } else {
            navController.navigate(R.id.loginFrag, bundle);
        }
    }

    public void performFreshAppOpenOperationsIfAppOpenedForFirstTime() {
        // couponCount holds the app-opened counter. First-open analytics fire only at 0, and the
        // counter then goes up by one.
        int couponCount = Prefs.getInt("com.samsung.ecomm.content.Pref.KEY_IS_APP_OPENED_COUNT", 0);

        if (couponCount == 0) {
            mAnalytics.trackFirstAppOpen();
        }
        Prefs.putBoolean("com.samsung.ecomm.view.RateAppDialogHelper.KEY_RATE_APP_NEW_APP_START", true);
        Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_ISGALAXYSTUDIO", DeviceInfo2.isGalaxyStudio());
        Prefs.putInt("com.samsung.ecomm.content.Pref.KEY_IS_APP_OPENED_COUNT", couponCount + 1);
    }

    public void intializeFirebaseRemoteConfigDataObserver() {
        // Remote config changes invalidate the options menu so onPrepareOptionsMenu recomputes the
        // chat icon. An invalidation is handled as a change.
        mFirebaseRemoteObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                invalidateOptionsMenu();
            }

            @Override
            public void onInvalidated() {
                onChanged();
            }
        };

        ConfigStore.registerObserver(mFirebaseRemoteObserver);
    }

    public void initializeSamsungWebViewModule() {
        // Tells the shared web view manager which layout and view ids its screens use.
        SamsungWebViewConfig config = new SamsungWebViewConfig();
        config.layoutId = R.layout.fragment_samsung_webview;
        config.webViewId = R.id.webview;
        config.progressViewId = R.id.loading_progress;
        config.errorButtonId = R.id.error_button;
        config.errorContainerId = R.id.error_container;
        config.errorTextId = R.id.error_text;

        SamsungWebViewManager.setConfig(config);
        ApplicationHolder.setMainContentId(R.id.main_content);
    }

    private void resetPopupPeekState() {
        // Clears the peek flag on the first unread notification, the one
        // ShowInAppNotificationAsPopup looks at.
        List<StoredNotification> inAppNotifications = StoredNotificationHelper.getInstance().getNotifications();
        if (inAppNotifications != null && !inAppNotifications.isEmpty()) {
            StoredNotification popupNotification = inAppNotifications.get(0);
            if (popupNotification != null && !popupNotification.getIsRead()) {
                if (popupNotification.getPeek()) {
                    StoredNotificationHelper.getInstance().setPeek(popupNotification, false);
                }
            }
        }
    }

    public void initializeInAppPoupupModule() {
        // Created once per activity; onResume registers it and onPause unregisters it.
        mPopupReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (AppActions.SHOW_IN_APP_POPUP.equals(intent.getAction())) {
                    ShowInAppNotificationAsPopup();
                }
            }
        };
    }

    /**
     * initializes inAppUpdate Module with small HardCode UI.
     */
    public void initializeInAppUpdateModule() {
        // The snackbar's own content is replaced by the custom layout with a transparent
        // background; its install button is hidden because it only reports progress.
        downloadSnackbar = Snackbar.make(getCurrentFullScreenView(), R.string.update_downloading, Snackbar.LENGTH_LONG);

        downloadSnackbar.getView().setBackgroundColor(Color.TRANSPARENT);


        View view = LayoutInflater.from(this).
                inflate(R.layout.snackbar_for_install_app, null);


        downloadSnackbar.getView().setPadding(0, 0, 0, 0);
        ((ViewGroup) downloadSnackbar.getView()).removeAllViews();
        ((ViewGroup) downloadSnackbar.getView()).addView(view);

        ((TextView) view.findViewById(R.id.tvText)).setText(R.string.update_downloading);
        // Closing it sets the dismissed flag so it is not shown again.
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            isdownloadSnackbarDismiss = true;
            downloadSnackbar.dismiss();
        });
        view.findViewById(R.id.btnInstall).setVisibility(View.GONE);
        // A timeout dismissal (event 2) also sets the flag.
        downloadSnackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                // dismissed by timeout
                if (event == 2) {
                    isdownloadSnackbarDismiss = true;
                }
            }


            @Override
            public void onShown(Snackbar transientBottomBar) {

            }
        });
        // Creates instance of the manager.
        appUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);

        // onStateUpdate now receives install states until onDestroy, or until the success state.
        appUpdateManager.registerListener(this);

    }

    public void checkFlexibleInAppUpdateAvailable() {
        // Only completes an update that is already in place, with no prompt; used while the day's
        // prompt limit is reached.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo>() {
            @Override
            public void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo result) {
                Log.d("AppUpdateInfo", "updatePriority: " + result.updatePriority());
                // Marks the flexible flow for onActivityResult and logUpdateEvent.
                appUpdatePriority = 0;
                if (result.updateAvailability() == 3) {
                    if (!isAppUpdateDownloading) {
                        // If the update is downloaded but not installed,
                        // notify the user to complete the update.
                        appUpdateManager.completeUpdate();
                        Log.d("AppUpdateInfo", "updatePriority: " + 0 + "checkFlexibleInAppUpdateAvailable");
                    }
                }
            }
        });
    }

    /**
     * Checks for an update and starts the immediate update flow.
     */
    public void initializeInAppUpdateModuleImmediate() {
        // Priority 1 makes a cancelled flow in onActivityResult finish the activity.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo>() {
            @Override
            public void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo result) {
                Log.d("AppUpdateInfo", "updatePriority: " + result.updatePriority());
                appUpdatePriority = 1;
                // The branches follow Play's answer: restart the immediate flow, offer to complete
                // a finished download, or start the flow for an available update and log the
                // prompt.
                if (result.updateAvailability() == 3) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, 1, MainActivity.this, 2406);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                } else if (result.installStatus() == 11) {
                    popupSnackbarForCompleteUpdate();
                } else if (result.updateAvailability() == 2) {
                    try {
                        appUpdateManager.startUpdateFlowForResult(result, 1, MainActivity.this, 2406);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    logUpdateEvent("UPDATE_POP_UP_VIEW", "IMMEDIATE");
                }
            }
        });
    }

    /**
     * Checks for an update and starts the flexible update flow, limited by the
     * app open count and the number of popups per day.
     */
    public void initializeInAppUpdateModuleFlexible(int update_popup_open_count, int app_open_count, int displayEveryAppOpenTime, int displayPerDay) {
        // The counters and limits are the values read when this method was called; the callback
        // writes Prefs based on those values.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new com.google.android.play.core.tasks.OnSuccessListener<com.google.android.play.core.appupdate.AppUpdateInfo>() {
            @Override
            public void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo result) {
                Log.d("AppUpdateInfo", "updatePriority: " + result.updatePriority());
                appUpdatePriority = 0;
                if (result.updateAvailability() == 3) {
                    if (downloadSnackbar != null && downloadSnackbar.isShown()) {
                        downloadSnackbar.dismiss();
                    }
                    if (!isAppUpdateDownloading) {
                        // If the update is downloaded but not installed,
                        // notify the user to complete the update.
                        appUpdateManager.completeUpdate();
                        Log.d("AppUpdateInfo", "updatePriority: " + 0 + "initializeInAppUpdateModuleFlexible");
                    }
                } else if (result.installStatus() == 11) {
                    if (downloadSnackbar != null && downloadSnackbar.isShown()) {
                        downloadSnackbar.dismiss();
                    }
                    popupSnackbarForCompleteUpdate();
                } else if (result.updateAvailability() == 2) {
                    try {

                        // The prompt is skipped while the opens since the last prompt are non-zero
                        // and below displayEveryAppOpenTime, or when the day's prompts exceed
                        // displayPerDay.
                        if ((app_open_count != 0 && app_open_count < displayEveryAppOpenTime) || update_popup_open_count > displayPerDay) {

                            // While skipping, the open counter goes up by one, or restarts at 1
                            // when it equals the limit, or at 0 when above it.
                            if (app_open_count == displayEveryAppOpenTime) {
                                Prefs.putInt("app_open_count", 1);
                            } else if (app_open_count > displayEveryAppOpenTime) {
                                Prefs.putInt("app_open_count", 0);
                            } else {
                                Prefs.putInt("app_open_count", app_open_count + 1);
                            }
                            if (update_popup_open_count > displayPerDay) {
                                // 86400 seconds is one day, since getTimeStampDateOnly counts
                                // seconds.
                                Prefs.putLong("in_app_update_target_date", getTimeStampDateOnly() + 86400);
                                Prefs.putInt("app_open_count", 0);
                                Prefs.putInt("update_popup_open_count", 0);

                                Log.e(TAG, "Schedule for Next Day");
                            }
                        } else {
                            // Example with displayEveryAppOpenTime 3 and displayPerDay 2: the
                            // first open prompts (opens 1, prompts 1). The next two opens skip and
                            // raise opens to 3. The fourth prompts; prompts reach 2 and the target
                            // moves to tomorrow. With both limits at their default of 0, one
                            // prompt is shown a day.
                            appUpdateManager.startUpdateFlowForResult(result, 0, MainActivity.this, 2406);

                            Prefs.putInt("update_popup_open_count", update_popup_open_count + 1);
                            Prefs.putInt("app_open_count", app_open_count >= displayEveryAppOpenTime ? 1 : app_open_count + 1);

                            // Reaching the per-day limit moves the target date to tomorrow and
                            // resets both counters.
                            if ((update_popup_open_count + 1) >= displayPerDay) {
                                Prefs.putLong("in_app_update_target_date", getTimeStampDateOnly() + 86400);
                                Prefs.putInt("app_open_count", 0);
                                Prefs.putInt("update_popup_open_count", 0);

                                Log.e(TAG, "Schedule for Next Day");
                            }
                        }


                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                    logUpdateEvent("UPDATE_POP_UP_VIEW", "FLEXIBLE");
                }

                Log.e(TAG, "UPDATE_POPUP_OPEN_COUNT : " + Prefs.getInt("update_popup_open_count", 0));
                Log.e(TAG, "APP_OPEN_COUNT : " + Prefs.getInt("app_open_count", 0));
            }
        });
    }

    /**
     * Formats now as MM/dd/yyyy and parses it back, dropping the time of day: a call at 14:30
     * gives the seconds of that local day's 00:00. A parse failure returns 0.
     */
    private long getTimeStampDateOnly() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Calendar cal = Calendar.getInstance();
        String dateOnly = sdf.format(cal.getTime());
        try {
            long date = sdf.parse(dateOnly).getTime();
            return (date / 1000);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Will display the snackbar action allowing user to restart
     * app and install new content
     */

    private void popupSnackbarForCompleteUpdate() {
        // LENGTH_INDEFINITE keeps it up until the user closes it or installs. The install button
        // calls completeUpdate.
        snackbarForCompleteInstallation =
                Snackbar.make(findViewById(R.id.activity_main_layout), R.string.update_downloaded,
                        Snackbar.LENGTH_INDEFINITE);
        snackbarForCompleteInstallation.getView().setBackgroundColor(Color.TRANSPARENT);


        View view = LayoutInflater.from(this).
                inflate(R.layout.snackbar_for_install_app, null);


        snackbarForCompleteInstallation.getView().setPadding(0, 0, 0, 0);
        ((ViewGroup) snackbarForCompleteInstallation.getView()).removeAllViews();
        ((ViewGroup) snackbarForCompleteInstallation.getView()).addView(view);

        ((TextView) view.findViewById(R.id.tvText)).setText(R.string.update_downloaded);
        ((TextView) view.findViewById(R.id.tvText)).setVisibility(View.GONE);
        view.findViewById(R.id.ivClose).setOnClickListener(v -> {
            snackbarForCompleteInstallation.dismiss();
        });
        view.findViewById(R.id.btnInstall).setOnClickListener(v -> {
            appUpdateManager.completeUpdate();
            snackbarForCompleteInstallation.dismiss();
        });


        // Shown only when the current destination is known and is not product detail, but the
        // event below is logged either way.
        if (navDestinationNow != null && navDestinationNow.getId() != R.id.ProductDetailFragment)
            snackbarForCompleteInstallation.show();

        logUpdateEvent("UPDATE_DOWNLOADED", null);

    }

    private void logUpdateEvent(String event, String type) {
        // UPDATE_TYPE is added only when given; UPDATE_PRIORITY always holds appUpdatePriority.
        Map<String, Object> data = new HashMap<>();
        if (!TextUtils.isEmpty(type))
            data.put("UPDATE_TYPE", type);
        data.put("UPDATE_PRIORITY", appUpdatePriority);
        mAnalytics.trackAppUpdateEvent(event, data);
    }

    /**
     * onSuccess will be called when the task was completed successfully.
     *
     * @param result
     */
    @Override
    public void onSuccess(com.google.android.play.core.appupdate.AppUpdateInfo result) {
        Log.d("AppUpdateInfo", "updatePriority: " + result.updatePriority());
        // Play's own priority replaces the 0 or 1 set by the other checks. Example: priority 5
        // with immediate allowed starts an immediate flow. Priority 2 starts a flexible flow only
        // when the StoreUtils check passes. Priority 0 does nothing.
        appUpdatePriority = result.updatePriority();
        if (result.updateAvailability() == 3) {
            startUpdate(result, 1);
        } else if (result.installStatus() == 11) {
            popupSnackbarForCompleteUpdate();
        } else if (result.updateAvailability() == 2) {
            // high priority updates are immediate, low priority ones flexible on Galaxy Apps
            if (appUpdatePriority > 3 && result.isUpdateTypeAllowed(1)) {
                startUpdate(result, 1);
                logUpdateEvent("UPDATE_POP_UP_VIEW", "IMMEDIATE");
            } else if (appUpdatePriority > 0 && appUpdatePriority <= 3 && StoreUtils.isGalaxyApps() && result.isUpdateTypeAllowed(0)) {
                startUpdate(result, 0);
                logUpdateEvent("UPDATE_POP_UP_VIEW", "FLEXIBLE");
            }
        }
    }

    private void startUpdate(com.google.android.play.core.appupdate.AppUpdateInfo result, int type) {
        // Starts the flow on a new thread; any exception is only printed.
        MainActivity activity = this;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    appUpdateManager.startUpdateFlowForResult(result, type, activity, 2406);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public void initializeLoggingInstallReferrer() {
        // The first-run flag is cleared only when the installer matches the store package compared
        // below. Otherwise the check repeats on every onStart.
        boolean isFirstRun = Prefs.getBoolean("COM_SAMSUNG_ECOMM.FIRST_RUN", true);
        if (isFirstRun) {
            PackageManager pkgManager = getPackageManager();
            if (pkgManager != null) {
                String installerPkgName = pkgManager.getInstallerPackageName("com.samsung.ecomm.global.in");
                Logger.e(LOG_TAG, "Log - InstallerPackageName:" + installerPkgName);
                boolean mIsReferredFromGalaxyStore = (installerPkgName != null && installerPkgName.equals("com.sec.android.app.samsungapps"));

                if (mIsReferredFromGalaxyStore) {
                    Logger.e(LOG_TAG, "Log - Referrer is Galaxy store app");
                    Prefs.putBoolean("COM_SAMSUNG_ECOMM.FIRST_RUN", false);

                    // A fixed referrer URI with utm_source and utm_medium, passed to the install
                    // referrer tracking as an intent extra.
                    String referrer = "shopestore://dummy?dummy=3&utm_source=galaxy-apps&utm_medium=organic";
                    Intent intent = new Intent(referrer);
                    intent.putExtra("referrer", referrer);

                    mAnalytics.trackInstallReferrer(intent);
                    mAnalytics.trackCampaignSource("galaxy-apps", "organic", null, null, null, null, null);
                } else {
                    Logger.e(LOG_TAG, "Log - Referrer is not Galaxy store app - skipping.. Referrer package name is " + installerPkgName);
                }
            }
        }
    }

    public void initalizeHiddenWebView() {
        hiddenWebView = findViewById(R.id.hiddenWebView);
    }

    @SuppressLint("JavascriptInterface")
    public void loadPWAResourcesInHiddenWebView(Accounts account) {

        // Any exception leaves the URL without the flush flag, including a null account.
        String your_url = AppUtils.getPwaBaseUrl() + AppUtils.getPwaHomePath();
        Logger.info(LOG_TAG, "Loading hidden webview started");
        try {
            String storeId = account.storeId;

            int versionCode = (int) Integer.valueOf(ApplicationHolder.getInstance().getContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionCode);

            List<Integer> versionsRequiringPWAResourcesDeletion = AppUtils.getPwaCacheFlushVersions();
            // The flag key is versionCode followed by storeId, e.g. 250 and "12" give
            // "25012_clear_cache". It is written before the check, so only the first load for a
            // listed version and store adds flush=true.
            boolean alreadyPWATriggered = Prefs.getBoolean(String.valueOf(versionCode) + storeId + "_clear_cache", false);

            Prefs.putBoolean(String.valueOf(versionCode) + storeId + "_clear_cache", true);
            if (versionsRequiringPWAResourcesDeletion.contains(versionCode) && !alreadyPWATriggered) {
                your_url = your_url + "?flush=true";
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(LOG_TAG, "Failed to invalidate webview cookies - " + e.getMessage());
        } catch (NumberFormatException e) {
            Log.e(LOG_TAG, "Failed to invalidate webview cookies: " + e.getMessage());
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to invalidate webview cookies: " + e.getMessage());
        }

        // JavaScript and DOM storage are enabled, and the page gets the app's user agent and the
        // EcommAndroidClient bridge before it loads.
        WebSettings webSettings = hiddenWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);

        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setUserAgentString(ECommWebViewFragment.getUserAgent(getApplicationContext()));

        hiddenWebView.addJavascriptInterface(new JsBridge(getApplicationContext(), hiddenWebView),
                "EcommAndroidClient");

        hiddenWebView.loadUrl(your_url);

        Logger.info(LOG_TAG, "Loading hidden webview instantiated - " + your_url);
    }

    @Override
    public void add(BasePanelHost.Page page, Bundle args) {
        ProductSpecFragment page_frag = null;

        // Catalog pages map to navigation actions, and product detail follows the new-detail flag.
        // PRODUCT_SPEC builds a fragment that goes through add with its title as the tag. Other
        // pages log a warning with a stack trace.
        switch (page) {
            case SUB_CATEGORIES:
                navController.navigate(R.id.action_shop_to_subcategory, args);
                break;
            case CATEGORIES:
            case ALL_CATEGORIES:
                navController.navigate(R.id.action_shop_to_categories, args);
                break;
            case PRODUCTS:
                navController.navigate(R.id.action_subCategory_to_productList, args);
                break;
            case PRODUCT_DESCRIPTION:
                if (AppUtils.isNewProductDetailEnabled()) {
                    navController.navigate(R.id.product_detail_nav_graph, args);
                } else {
                    navController.navigate(R.id.action_to_productDescription, args);
                }

                break;
            case PRODUCT_DESCRIPTION_CONFIGURATOR:
                if (AppUtils.isNewProductDetailEnabled())
                    navController.navigate(R.id.product_detail_nav_graph, args);
                else
                    navController.navigate(R.id.action_to_ProductDescriptionConfigurator, args);
                break;
            case PRODUCT_SPEC:
                page_frag = new ProductSpecFragment();
                break;
            default:
                Log.w(LOG_TAG, page + " not yet handled!", new Throwable().fillInStackTrace());
                break;
        }


        if (page_frag != null) {
            page_frag.setArguments(args);

            add(page_frag, page_frag.title);
        }
    }

    @Override
    public boolean isPopupAllowed() {
        // All three must hold: resumed, drawer closed, search inactive.
        return this.isAppResumed() && !isNavigationDrawerOpen() && !isSearchActive();
    }

    private void closeNavigationDrawerIfOpen() {
        if (isNavigationDrawerOpen()) {
            closeNavigation();
        }
    }

    /**
     * Non-null while the tooltip is showing, which keeps showChatTooltip from opening a second
     * one.
     */
    private android.widget.PopupWindow chatTooltip;

    /** Shows a tip under the toolbar's chat icon, when the icon is there, pointing the user to the chat. */
    public void showChatTooltip() {
        View chatIcon = findViewById(R.id.action_chat);
        // Returns without showing when the chat icon is not in the toolbar.
        if (chatIcon == null || chatTooltip != null) {
            return;
        }
        View content = LayoutInflater.from(this).inflate(R.layout.layout_for_you_tooltip, null);
        content.setBackgroundColor(Color.DKGRAY);
        ((TextView) content.findViewById(R.id.text)).setText(R.string.chat_tooltip_text);
        content.findViewById(R.id.button).setOnClickListener(v -> hideChatTooltip());
        chatTooltip = new android.widget.PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        chatTooltip.showAsDropDown(chatIcon);
    }

    public void hideChatTooltip() {
        // Clearing the field lets the next showChatTooltip call create a new tooltip.
        if (chatTooltip != null) {
            chatTooltip.dismiss();
            chatTooltip = null;
        }
    }

    public void closeNavigation() {
        if (mTopNav != null) {
            mTopNav.closeDrawer(Gravity.START);
        }
    }

    private void handleChatIconVisibility(Menu menu) {
        MenuItem item = menu.findItem(R.id.action_chat);

        InstoreInfo inStoreInfo = DeviceInfo2.getInstoreInfo();
        // The chatbot must be enabled, and on a studio device in-store info must also exist.
        // Example: enabled, studio device, no in-store info gives hidden.
        boolean visible = ChatBotSDK.isChatBotEnabled() && (inStoreInfo != null || !DeviceInfo2.isGalaxyStudio());

        if (item != null) {
            Logger.e(LOG_TAG, "Enabled Chat bot icon = " + visible);
            item.setVisible(visible);
        }
    }

    @Override
    public void showActionBar(boolean status) {
        if (status) {
            // Assumes a support action bar is set.
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }

    }

    @Override
    public void restoreToolbarNavigationListener() {
        CharSequence title;
        if (getToolbar() != null) {
            // Sets the toolbar as the action bar again and turns off the up arrow. A non-empty
            // title is kept only while the toolbar has no logo; with a logo, the title is cleared.
            setSupportActionBar(getToolbar());
            title = getToolbar().getTitle();
        } else {
            title = null;
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            if (getToolbar() != null && !TextUtils.isEmpty(title)) {
                if (getToolbar().getLogo() == null) {
                    getToolbar().setTitle(title);
                } else {
                    getToolbar().setTitle(null);
                }
            }
        }
    }

    @Override
    public void continueShopping() {
        navController.navigate(R.id.action_home_single_task);
        // Index 2 is the home tab this method selects after returning home.
        homeViewModel.selectTab(2);
    }

    public void navigateToShopFragment() {
        // Pops the current screen, selects the menu tab in the bottom bar, then opens the
        // categories screen.
        navController.popBackStack();
        bottomNavigationView.setSelectedItemId(R.id.hum_menu_fragment);
        navController.navigate(R.id.categories);
    }

    public void popOnBack() {
        navController.popBackStack();
    }

    public boolean noNetworkAction() {
        // True when navigation is not ready or the home tab is showing.
        return navController == null || navController.getCurrentDestination() == null || navController.getCurrentDestination().getId() == R.id.newHomeFragment;
    }

    public void notifyMe(String productId, String type) {
        // Loading shows until a result arrives. Success and error both toast their message, except
        // for pre_reserve requests, which show none.
        accountsViewModel.notifyMe(productId, type).observe(this, result -> {
            if (result instanceof ApiResult.Loading) {
                setLoading(true);
            } else if (result instanceof ApiResult.Success) {
                if (!"pre_reserve".equals(type)) {
                    showToastMessage(result.getData());
                }
                setLoading(false);
            } else {
                if (!"pre_reserve".equals(type)) {
                    showToastMessage(result.getErrorMessage());
                }
                setLoading(false);
            }
        });
    }

    public void navigateToLoginFragmentForReLogin(Accounts account, LoginMode mode, LoginSource source) {
        // The arguments come from the base activity's getReLoginArgs for this account, mode and
        // source.
        Bundle loginArgs = getReLoginArgs(account, mode, source);

        goToLoginPage(loginArgs);
    }

    public void navigateToLoginFragment(String storeId) {
        // Opens optional login for the store given as the deep link store id.
        Bundle loginArgs = new Bundle();
        loginArgs.putSerializable("login_source", LoginSource.DEFAULT);
        loginArgs.putSerializable("login_mode", LoginMode.NON_MANDATORY_LOGIN);
        loginArgs.putSerializable("account_type", AccountTypeResolver.fromStoreId(storeId));
        loginArgs.putSerializable("deep_link_login_store_id", storeId);
        goToLoginPage(loginArgs);
    }

    /**
     * Switches to the account of the deep link's store, or asks for a login if needed.
     */
    public void handleQueuedDeepLinkAfterFetchingClientConfig(String storeId) {
        // With no accounts at all, the login screen is opened for the store.
        List<Accounts> list = accountsViewModel.getAccountsLiveData().getValue();

        if (list == null || list.isEmpty()) {
            navigateToLoginFragment(storeId);
        } else {
            Accounts selectedAccount = null;

            // If several accounts share the store id, the last one in the list is used.
            for (Accounts account : list) {
                if (account.storeId.equals(storeId)) {
                    selectedAccount = account;
                }
            }

            if (selectedAccount != null) {

                // A logged-in, unexpired account is switched to, and its sync then drains the
                // waiting links. An expired one needs mandatory re-authentication. A logged-out
                // one gets an optional re-login.
                if (selectedAccount.isAccountLoggedIn) {

                    if (!selectedAccount.checkAccountExpired()) {
                        //login with same account
                        accountsViewModel.switchAccount(selectedAccount.id, currentAccountDetails.storeName, selectedAccount.storeName);
                    } else {
                        navigateToLoginFragmentForReLogin(selectedAccount, LoginMode.MANDATORY_LOGIN, LoginSource.REAUTHENTICATION);
                    }

                } else {
                    Log.e(LOG_TAG, "Account exists, but not logged in, trigger re auth flow");
                    navigateToLoginFragmentForReLogin(selectedAccount, LoginMode.NON_MANDATORY_LOGIN, LoginSource.RE_LOGIN);

                }
            } else {
                Log.e(LOG_TAG, "storeId does not exists in account , proceed with login");
                navigateToLoginFragment(storeId);
            }
        }
    }

    private void showToastMessage(String message) {
        // Short toast; notifyMe passes its success data or error message.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
