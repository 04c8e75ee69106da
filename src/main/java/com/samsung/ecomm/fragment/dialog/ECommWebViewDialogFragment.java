/*
 * Shows a store web page inside a dialog fragment and gives that page a JavaScript bridge: the
 * annotated methods let it read account, product, wishlist, promo and device data and drive native
 * navigation. WebView calls bridge methods on a background thread, so most methods that touch the
 * WebView, the navigator or views post a Runnable to a main-looper Handler. They answer the page
 * by running a named JavaScript callback with one string argument. The host activity supplies
 * navigator and homePanel in onAttach, the mediators are injected in onCreate, and chatbot sku and
 * category state comes from EventBus sticky events on each resume. Flags the page sets steer back
 * handling, and a Chrome client handles fullscreen video, confirm dialogs, page permission
 * requests and file uploads through two activity-result launchers.
 */
package com.samsung.ecomm.fragment.dialog;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.sec.android.milksdk.core.util.ConfigStore;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.samsung.chatbot.AppContextUtil;
import com.samsung.chatbot.ChatBotCategoryChangeEvent;
import com.samsung.chatbot.ChatBotSkuChangeEvent;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlan;
import com.samsung.ecom.net.referralapi.model.EnrollAdvocatePayload;
import com.samsung.ecom.net.residualtradein.model.RTCacheData;
import com.samsung.ecomm.DecoratorsActivity;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.MainActivity;
import com.samsung.ecomm.api.krypton.KryptonApi;
import com.samsung.ecomm.commons.ui.BasePanelHost;
import com.samsung.ecomm.commons.ui.HostContainer;
import com.samsung.ecomm.fragment.CartWebViewFragment;
import com.samsung.ecomm.fragment.CouponLandingFragment;
import com.samsung.ecomm.fragment.ECommWebViewFragment;
import com.samsung.ecomm.fragment.MyAccountFragment;
import com.samsung.ecomm.fragment.ProductDescriptionFragment;
import com.samsung.ecomm.fragment.BottomSheetFragment;
import com.samsung.ecomm.fragment.ReferralFragment;
import com.samsung.ecomm.fragment.MainNavigationHost;
import com.samsung.ecomm.fragment.CarrierFinancingFragment;
import com.samsung.ecomm.fragment.SubscriptionOrdersFragment;
import com.samsung.ecomm.fragment.OrdersFragment;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.mediator.LoginMediator;
import com.samsung.ecomm.mediator.WishlistMediator;
import com.samsung.ecomm.util.FirebasePerfUtil;
import com.samsung.ecomm.util.NavigationUtils;
import com.samsung.ecomm.util.PromoUtils;
import com.samsung.ecomm.util.SMSBroadcastReceiver;
import com.samsung.ecomm.view.ECommWebView;
import com.samsung.oep.textchat.utils.TCUtils;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.EnrollMediator;
import com.sec.android.milksdk.core.Mediators.EventMediator;
import com.sec.android.milksdk.core.Mediators.JwtMediator;
import com.samsung.ecomm.mediator.OrderMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.db.helpers.HelperBase;
import com.sec.android.milksdk.core.db.helpers.ProductDbHelper;
import com.sec.android.milksdk.core.db.helpers.WishListDbHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPrice;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CatalogPriceInventory;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Configurator;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ConfiguratorFinanceInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ConfiguratorPricing;
import com.sec.android.milksdk.core.db.model.greenDaoModel.DefferedFinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Details;
import com.sec.android.milksdk.core.db.model.greenDaoModel.EIPFinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Filter;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FilterValues;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancingInfo;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Gallery;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Image;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Images;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCardDetail;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferInfo;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.core.util.DeviceInfo2;
import com.sec.android.milksdk.core.util.RegionUtil;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import shop.common.ui.navigation.FeatureFlags;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being the bridge object, the fragment receives scroll and timeout callbacks from the web
 * view, positive and negative clicks from an option dialog, and SMS text from the SMS receiver;
 * the overrides below implement these.
 */
public class ECommWebViewDialogFragment extends DialogFragment implements ECommWebView.WebViewListener,
        DialogBase.OptionDialogListener, SMSBroadcastReceiver.SmsListener {

    /**
     * Serves both as the log tag and as the prefix of the keys below, so those keys are distinct
     * from keys built by other classes.
     */
    public static final String TAG = ECommWebViewDialogFragment.class.getSimpleName();

    /**
     * Passed to NavigationUtils.openWebView when the orders page opens as a web view, by
     * showOrders and pwa_showMyOrders.
     */
    public static final String ORDERS_KEY = TAG + ".ORDERS";
    /**
     * Passed to NavigationUtils.openWebView by gotoReferralLandingPage when it opens a referral
     * landing URL.
     */
    public static final String REFERRAL_KEY = TAG + ".REFERRAL";

    /**
     * Bundle key under which onSaveInstanceState stores the WebView state it has just captured.
     */
    private static final String STATE_KEY = TAG + ".KEY_STATE_WEBVIEW";

    /**
     * Filled by the app component in onCreate; OnAnalyticsEvent forwards page JSON to it.
     */
    @Inject
    public BaseAnalyticsHelper analyticsHelper;

    /**
     * Used by enrollAdvocate, first to check whether the user is already in a program and then to
     * submit the enrollment.
     */
    @Inject
    public EnrollMediator enrollMediator;

    /**
     * Notified after setAuthToken has stored a token the page handed over, so the session can
     * react to the new token.
     */
    @Inject
    public LoginMediator sessionMediator;

    // Cart id handed to the web page through pwa_getCartId
    public static String cartId = null;

    /**
     * Resolved through the application singleton when the instance is constructed, so it does not
     * depend on the fragment being attached to a context yet.
     */
    protected String defaultTitle = ECommApp.getInstance().getString(R.string.default_ecomm_web_view_title);

    /**
     * Replaced with a fresh Bundle from webView.saveState in both onPause and onSaveInstanceState;
     * each call discards the previous snapshot.
     */
    protected Bundle savedState;

    /**
     * Set in onAttach only when the host activity implements BasePanelHost, and otherwise left
     * null. The navigation bridge methods use it to add, overlay or open fragments and web views.
     */
    protected BasePanelHost navigator;

    /**
     * Set in onAttach only when the host implements MainNavigationHost; goToTab, gotoShopTab and
     * onPrepareOptionsMenu call into it.
     */
    protected MainNavigationHost homePanel;

    /**
     * Every page callback is run against this view, and onPause, onResume, onHiddenChanged and
     * setConfiguratorStatus use it directly.
     */
    protected ECommWebView webView;

    /**
     * Handles the token requests and logins the page asks for through getToken, setAuthToken and
     * performLogin.
     */
    @Inject
    public AuthMediator authMediator;

    /**
     * Set by the five-argument configureOptionsMenu; while it is true, onPrepareOptionsMenu posts
     * a request for homePanel to hide its navigation icon.
     */
    protected boolean navigationHidden = false;

    /**
     * Set by configureBack and configureBackV2; when true, the positive button closes the dialog
     * instead of stepping through page history.
     */
    protected boolean exitOnBack = false;

    /**
     * Only consulted when exitOnBack is false and no back callback is set; then the positive
     * button calls hide() rather than going back in history.
     */
    protected boolean confirmOnBack = false;

    /**
     * Pending result callback from onShowFileChooser. The WebView expects exactly one value per
     * request, a URI array or null to cancel, and both launchers deliver one and then clear this
     * field.
     */
    private ValueCallback<Uri[]> fileUploadCallback;

    @Inject
    public OrderMediator orderMediator;

    private String originatingPage;

    @Inject
    public EventMediator residualTradeInMediator;

    /**
     * Holds the normal page content; it is hidden while a custom fullscreen view is shown and made
     * visible again when that view goes away.
     */
    protected FrameLayout contentContainer;
    /**
     * Receives the view the page asks to show fullscreen, such as a playing video, and is brought
     * to the front above the content.
     */
    protected RelativeLayout fullscreenContainer;
    /**
     * Non-null exactly while a fullscreen custom view is showing; hasCustomView and both Chrome
     * client fullscreen callbacks test it.
     */
    protected View customView;
    /**
     * Saved from onShowCustomView so onHideCustomView can tell the WebView that the custom view
     * has been removed.
     */
    protected WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Opens the system picker for several items of the given MIME type. Registration happens in a
     * field initializer because AndroidX requires registerForActivityResult to be called before
     * the fragment is created.
     */
    private ActivityResultLauncher<String> imageChooserLauncher = registerForActivityResult(
            new ActivityResultContracts.GetMultipleContents(), uriList -> {
        if (fileUploadCallback != null) {
            // An empty or null list means the user backed out of the picker; it is reported as
            // null, which cancels the page's file input instead of leaving it waiting.
            if (uriList != null && uriList.size() > 0) {
                // The array is sized from the list, so three picked images become a Uri array of
                // length three.
                Uri[] items = uriList.toArray(new Uri[0]);
                fileUploadCallback.onReceiveValue(items);
            } else {
                fileUploadCallback.onReceiveValue(null);
            }
        }
        // Cleared after every result, including when no callback was pending, so a later picker
        // result can never reach a request that was already answered.
        fileUploadCallback = null;
    });

    /**
     * Requests read access to external storage when onShowFileChooser finds it missing, then
     * either continues to the picker or cancels the pending upload.
     */
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
        // A grant with no pending callback falls to the else branch, where the null check below
        // skips delivery and only the field is cleared.
        if (granted && this.fileUploadCallback != null) {
            imageChooserLauncher.launch("image/*");
        } else {
            // The hint toast is shown only when the rationale check returns true; the upload is
            // cancelled either way.
            if (AndroidUtils.shouldShowRationale(getActivity(), AndroidUtils.SystemPermission.ReadExternalStorage)) {
                Toast.makeText(getContext(), R.string.provide_storage_permission, Toast.LENGTH_SHORT).show();
            }
            if (fileUploadCallback != null) {
                fileUploadCallback.onReceiveValue(null);
            }
            fileUploadCallback = null;
        }
    });

    /**
     * sku, displayName and dimensions are filled by updateSku and category and categoryId by
     * onCategory; getUserDetails sends all five to the page.
     */
    private String sku;
    private String category;
    private String categoryId;
    private String displayName;
    private String dimensions;
    /**
     * Created in getOtp on the main looper; onSmsReceived posts the OTP runnable to it.
     */
    private Handler mainHandler;
    /**
     * Name of the page function that getOtp registered to receive the SMS text.
     */
    private String otpCallbackName;
    /**
     * Text of the last SMS handed to onSmsReceived; otpCallbackRunnable passes it to the page.
     */
    private String otpDetails;
    /**
     * Set by configureBackV2; when non-null, onPositiveButtonClicked calls this page function
     * instead of doing native back handling.
     */
    protected String backCallbackName;

    /**
     * Runs on the main thread, posted by onSmsReceived, and calls the registered page function
     * with the SMS text wrapped in single quotes.
     */
    Runnable otpCallbackRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.e(TAG, "getOtp callback = " + otpCallbackName);
            // Logs only whether OTP text is present, not the text itself.
            Logger.e(TAG, "OTP details " + (TextUtils.isEmpty(otpDetails) ? "empty" : "present"));
            // The view may already be gone when the post runs, so the call is skipped in that
            // case.
            if (webView != null) {
                // evaluateJavascript exists from API 19; older versions fall back to loading a
                // javascript: URL, which runs the same call without giving back a result.
                if (AndroidUtils.isKitKatOrLater) {
                    webView.evaluateJavascript("javaScript:" + otpCallbackName + "('" + otpDetails + "')", null);
                } else
                    webView.loadUrl("javaScript:" + otpCallbackName + "('" + otpDetails + "')");

            }
        }
    };

    /**
     * Copies only the non-null fields of the event, so a partial update keeps earlier values: an
     * event carrying sku "X" with a null display name changes sku and leaves displayName as it
     * was.
     */
    public void updateSku(ChatBotSkuChangeEvent event) {
        if (event != null) {
            if (event.sku != null)
                sku = event.sku;
            if (event.display_name != null)
                displayName = event.display_name;
            if (event.dimensions != null)
                dimensions = event.dimensions;
        }
    }

    @JavascriptInterface
    public void OnAnalyticsEvent(final String json) {
        if (!TextUtils.isEmpty(json) && !json.equalsIgnoreCase("undefined")) {
            Logger.e("CarrierActivation", "Logging json string:" + json);
            analyticsHelper.logJsonEvent(json);
        }
    }

    /**
     * Only logs; the negative choice leaves the dialog and the page where they are.
     */
    @Override public void onNegativeButtonClicked() {
        Logger.e(TAG, "onNegativeButtonClicked");
    }

    @JavascriptInterface
    public void close() {
        Logger.e(TAG, "close()");
        dismiss();
    }

    @JavascriptInterface
    public void closeWithAToast(final String toastMessage) {
        close();
        // A null or empty message closes the dialog without a toast.
        if(toastMessage != null && !toastMessage.isEmpty()) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ECommApp.getInstance(), toastMessage, Toast.LENGTH_LONG).show();
                }
            };
            mainHandler.post(runnable);
        }
    }

    @JavascriptInterface
    public void configureBack(boolean exit, boolean confirm) {
        Logger.e(TAG, "configureBack exit = " + exit + " confirm = " + confirm);
        exitOnBack = exit;
        confirmOnBack = false;
    }

    @JavascriptInterface
    public void configureBackV2(boolean exit, boolean confirm, boolean confirmBack, String backCallback) {
        Logger.e(TAG, "configureBack exit = " + exit + " confirm = " + confirm);
        exitOnBack = exit;
        confirmOnBack = confirmBack;
        backCallbackName = backCallback;
    }

    @JavascriptInterface
    public void configureOptionsMenu(final boolean hideSearch, final boolean hideCart) {
        Logger.e(TAG, "configureOptionsMenu hideSearch = " + hideSearch + " hideCart = " + hideCart);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (navigator != null && navigator.getHomeButton() != null) {
                navigator.getHomeButton().setVisibility(View.INVISIBLE);
            }
            if (getActivity() != null) {
                getActivity().invalidateOptionsMenu();
            }
        });
    }

    @JavascriptInterface
    public void configureOptionsMenu(final boolean navigationHidden, final boolean hideSearch, final boolean hideCart,
                                     final boolean hideChat, final boolean hideShare) {
        Logger.e(TAG, "configureOptionsMenu hideSearch = " + hideSearch + " hideCart = " + hideCart + " hideChat = " + hideChat + " hideShare = " + hideShare);
        this.navigationHidden = navigationHidden;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @JavascriptInterface
    public void reportFirebase(String eventName) {
    }

    @JavascriptInterface
    public void reportStatsd(String atomID) {
    }

    @Override
    public void onSmsReceived(String message) {
        if (!TextUtils.isEmpty(message)) {
            otpDetails = message;
            mainHandler.post(otpCallbackRunnable);
        }
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Scroll events can arrive after the fragment is detached; without an activity there are
        // no resources or toolbar to update.
        if (getActivity() == null) {
            return;
        }
        float appbarElevation = getActivity().getResources().getDimension(R.dimen.appbar_elevation);
        ViewGroup toolbar = navigator.getToolbar();
        // Math.abs keeps overscroll values positive. Those only matter in the y > 0 branch, so
        // negative y always gives zero elevation.
        int scrollY = Math.abs(y);
        int color = getActivity().getResources().getColor(com.samsung.chatbot.R.color.colorPrimary);
        if (y > 0) {
            int top = Math.max(toolbar.getHeight() - scrollY, 0);
            float floatTop = (float) top / toolbar.getHeight();
            float elevation = appbarElevation * (1 - floatTop);
            navigator.setToolbarElevation(elevation);
            toolbar.setBackgroundColor(color);
        } else {
            navigator.setToolbarElevation(0);
            toolbar.setBackgroundColor(color);
        }
        // Scrolling down hides the bottom navigation and scrolling up shows it; an unchanged y
        // leaves it alone. The host must be a MainActivity for the cast to hold.
        if (y > oldY) {
            ((MainActivity) getActivity())
                    .hideBottomNavigationView(true);
        } else if (y < oldY) {
            ((MainActivity) getActivity())
                    .hideBottomNavigationView(false);
        }
    }

    @JavascriptInterface
    public void displayInAppReview() {
        NavigationUtils.showInAppReview(getActivity());
    }

    @JavascriptInterface
    public void enrollAdvocate(String programId) {
        if (AccountStateHelper.ActiveAccountHolder.isLoggedIn()) {
            if (enrollMediator.isEnrolled(programId)) { // already enrolled
                Logger.e(TAG, "enrollAdvocate - user is already enrolled");
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javaScript:window.enrollAdvocateError('1002','Enrolled','User Already Enrolled')");
                    }
                });
            } else { // the user needs enrollment
                Logger.e(TAG, "enrollAdvocate - user is logged in");
                EnrollAdvocatePayload payload = new EnrollAdvocatePayload();
                payload.programId = programId;
                payload.email = AccountStateHelper.ActiveAccountHolder.getEmail();
                // requireNonNull throws if the logged-in holder has no user info, so the payload
                // is never sent without a guid.
                payload.guid = Objects.requireNonNull(AccountStateHelper.ActiveAccountHolder.getUserInfo()).getSsoGuid();
                payload.uuid = DeviceUtils2.getUuid();
                // Seconds since the epoch: 1700000000123 ms becomes "1700000000".
                payload.timestamp = String.valueOf(System.currentTimeMillis() / 1000L);

                // recover the first and last name
                String name = AccountStateHelper.ActiveAccountHolder.getFullName();
                // Splits at the first space: "Ana Maria Silva" gives firstName "Ana" and lastName
                // "Maria Silva". A name with no space, or one starting with a space (index 0),
                // leaves both fields unset.
                if (name != null && !name.isEmpty() && name.indexOf(' ') > 0) {
                    payload.firstName = name.substring(0,name.indexOf(' ')).trim();
                    payload.lastName = name.substring(name.indexOf(' ')).trim();
                }
                // enroll on advocate
                enrollMediator.enrollAdvocate(payload);
            }
        } else { // the user needs sign in
            if (!AccountStateHelper.ActiveAccountHolder.isLoggedIn()) {
                Logger.e(TAG, "enrollAdvocate - user is not logged in");
                // The sign-in is tagged with origin "ReferralWebview", telling the account flow
                // that it started from the referral page.
                AccountMediator.getInstance().signIn("ReferralWebview");
            } else {
                Logger.e(TAG, "enrollAdvocate - user details not available");
            }
        }
    }

    @JavascriptInterface
    public void fetchOrder(String orderNo) {
        Logger.e(TAG, "fetchOrder");
        if (orderNo != null) {
            orderMediator.fetchOrder(orderNo);
        }
    }

    @JavascriptInterface
    public void getAppID(final String... args) {
        if(args != null && args.length > 0) {
            final String callback = args[args.length - 1];
            if (!TextUtils.isEmpty(callback)) {
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidUtils.isKitKatOrLater) {
                            webView.evaluateJavascript(callback + "('" + KryptonApi.APP_ID + "')", null);
                        } else
                            webView.loadUrl("javaScript:" + callback + "('" + KryptonApi.APP_ID + "')");
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public String getAppVersion() {
        return AndroidUtils.getAppVersion();
    }

    @JavascriptInterface
    public int getAppVersionCode() {
        return AndroidUtils.getAppVersionCode();
    }

    @JavascriptInterface
    public JSONObject getConfiguratorDetails(final String groupId, final String callback) {
        final Product group = ProductDbHelper.getInstance().getProduct(groupId);
        String keyTypeId = group != null ? group.getKeyProductSku() : null;
        Product key = null;
        // The key product is only needed for starting_price, so it is looked up only when the
        // group names one.
        if(keyTypeId != null) key = ProductDbHelper.getInstance().getProduct(group.getKeyProductSku());
        JSONObject configuratorJson = null;
        if(group != null) {
            configuratorJson = new JSONObject();
            try {
                configuratorJson.put("group_id", groupId);
                configuratorJson.put("name", group.getProductName());
                Details details = group.getDetails();
                if(details != null) {
                    Images images = details.getImages();
                    if(images != null) {
                        Image small = images.getSmall();
                        if(small != null) {
                            configuratorJson.put("image_url", small.getImageUrl());
                        }
                    }
                }
                CatalogPrice price = group.getPrice();
                if(price != null) {
                    CatalogPriceInventory priceInventory = price.getCatalogPriceInventory();
                    if(priceInventory != null) {
                        configuratorJson.put("shipping_info", priceInventory.getCustomStockMessage());
                    }
                }
                Configurator configurator = group.getConfigurator();
                if(configurator != null) {
                    ConfiguratorPricing pricing = configurator.getConfiguratorPricing();
                    if(pricing != null) {
                        // starting_price adds the key product's effective price to the offset. For
                        // example an offset of 50 and a key price of 999.99 give 1049.99. Without
                        // a key product only offset_price is set.
                        Float offset = pricing.getStartingPriceOffset();
                        if(offset != null) {
                            configuratorJson.put("offset_price", offset);
                            if(key != null) {
                                float keyPrice = HelperBase.getProductEffectivePrice(key);
                                configuratorJson.put("starting_price", offset + keyPrice);
                            }
                        }
                    }
                    // Finance info hangs off the pricing object, so with no pricing there is no
                    // finance_info entry.
                    ConfiguratorFinanceInfo financeInfo = pricing != null ? pricing.getConfiguratorFinanceInfo() : null;
                    if(financeInfo != null) {
                        JSONObject financeJson = new JSONObject();
                        financeJson.put("finance_plan_type", financeInfo.getFinancePlanType());
                        financeJson.put("apr", financeInfo.getApr());
                        financeJson.put("duration_in_months", financeInfo.getDurationInMonths());
                        financeJson.put("first_monthly_payment", financeInfo.getFirstMonthlyPayment());
                        financeJson.put("monthly_payment", financeInfo.getMonthlyPayment());
                        configuratorJson.put("finance_info", financeJson);
                    }
                }
            } catch (JSONException e) {
                Logger.error(TAG, "getConfiguratorDetails: error constructing JSON response", e);
            }
        } else {
            Logger.v(TAG, "getConfiguratorDetails: could not find product group with group ID " + groupId);
        }
        // With no callback name the JSON is only returned; nothing is run in the page.
        if (callback != null && !callback.isEmpty()) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final JSONObject result = configuratorJson;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Logger.e(TAG, "getConfiguratorDetails calling callback = " + callback);
                    if (webView != null) {
                        if (AndroidUtils.isKitKatOrLater) {
                            webView.evaluateJavascript("javaScript:" + callback + "('" + String.valueOf(result) + "')", null);
                        } else
                            webView.loadUrl("javaScript:" + callback + "('" + String.valueOf(result) + "')");

                    }
                }
            };
            mainHandler.post(runnable);
        }
        Logger.e(TAG, "Configurator details = " + String.valueOf(configuratorJson));
        return configuratorJson;
    }

    @JavascriptInterface
    public String getDeviceCarrier() {
        // Reads the carrier through the fragment context, which is null when the fragment is not
        // attached.
        return AndroidUtils.getDeviceCarrier(getContext());
    }

    @JavascriptInterface
    public String getDeviceModel() {
        return AndroidUtils.getDeviceModel();
    }

    @JavascriptInterface
    public String getEmail() {
        // Email of the active account holder.
        return AccountStateHelper.ActiveAccountHolder.getEmail();
    }

    @JavascriptInterface
    public boolean getOtp(String callback, String[] senderIds, String[] regexVal) {
        if (!TextUtils.isEmpty(callback)) {
            NavigationUtils.otpList = Arrays.asList(senderIds);
            Arrays.asList(regexVal);
            mainHandler = new Handler(Looper.getMainLooper());
            otpCallbackName = callback;
        }
        return true;
    }

    @JavascriptInterface
    public String getPostalCode() {
        // Reads the stored delivery pincode; null when none has been saved.
        return Prefs.getString("com.samsung.ecomm.content.Pref.KEY_O2O_PINCODE", null);
    }

    @JavascriptInterface
    public String getRedemptionPromoDetails(String promoIds) {
        // The promo API version prefix comes from remote config and falls back to "v4".
        String defaultPromoGlobalApiVersion = ConfigStore.getInstance().getString("promotions_global_latest_version_prefix", "v4");
        List<PromoOfferInfo> promoOfferInfo = PromoUtils.getPromoOffers(promoIds);
        if (promoOfferInfo != null && !promoOfferInfo.isEmpty()) {
            PromoOfferInfo offerInfo = promoOfferInfo.get(0);
            PromoCardDetail cardDetail = PromoUtils.getPromoCardDetail(offerInfo.getCardId());
            JsonObject promoDetail = new JsonObject();
            if (cardDetail != null) {
                promoDetail.addProperty("imei", cardDetail.getImei());
                promoDetail.addProperty("phoneNumber", cardDetail.getPhoneNumber());
                promoDetail.addProperty("cardVersion", cardDetail.getCardVersion());
            }
            promoDetail.addProperty("promoId", offerInfo.getPromoId());
            promoDetail.addProperty("offerId", offerInfo.getOfferId());
            promoDetail.addProperty("couponCode", offerInfo.getCouponCode());
            promoDetail.addProperty("cardId", offerInfo.getCardId());
            promoDetail.addProperty("promo_global_api_version", defaultPromoGlobalApiVersion);
            return promoDetail.toString();
        }
        return null;
    }

    @JavascriptInterface
    public String getResidualTradeInInfo() {
        RTCacheData rtData = residualTradeInMediator.getRtCacheData();
        if (rtData != null && rtData.isValid()) {
            return new Gson().toJson(rtData);
        } else {
            return null;
        }
    }

    @JavascriptInterface
    public JSONArray getSKUDetails(String[] skuids, final String callback) {
        Logger.e(TAG, "getSKUDetails skuids");
        JSONArray skuArray = null;
        if(skuids != null && skuids.length > 0) {
            // The wishlist is read once, before the loop, and reused for every sku.
            List<Product> list = WishListDbHelper.getInstance().getWishListProducts();
            skuArray = new JSONArray();
                for (String sku : skuids) {
                    Product product = ProductDbHelper.getInstance().getProduct(sku);
                    if (product != null) {
                        JSONObject skuDetails = new JSONObject();
                        try {
                            skuDetails.put("sku", sku);
                            skuDetails.put("name", product.getProductName());
                            // A product without details contributes only sku and name.
                            if(product.getDetails() != null) {
                                skuDetails.put("review_rating", product.getDetails().getDetailsReviewRating());
                                skuDetails.put("number_of_reviews", product.getDetails().getDetailsNumberOfReviews());
                                skuDetails.put("stock_flag", product.getDetails().getDetailsStockFlag());
                                skuDetails.put("bizProductFamily", product.getDetails().getBizProductFamily());
                                CatalogPrice catalogPrice = product.getPrice();
                                List<Filter> filter = product.getFilterList();
                                // Looks for the filter titled "Storage Size", ignoring case. A
                                // value is recorded when the display name contains it, and a later
                                // match overwrites an earlier one: "Phone 256GB" with values 128GB
                                // and 256GB gives "256GB".
                                for (Filter fl : filter) {
                                    if (fl.getFilterTitle().equalsIgnoreCase("Storage Size")) {
                                        for (FilterValues flval : fl.getFilterValuesList()) {
                                            if (product.getDetails().getDetailsProductDisplayName().contains(flval.getFilterValuesValue())) {
                                                skuDetails.put("storage_size", flval.getFilterValuesValue()
                                                );
                                            }
                                        }
                                    }
                                }
                                if (catalogPrice != null) {
                                    // Reward points are added only when rewards are enabled and
                                    // the product has a non-zero point count.
                                    if (AppUtils.isRewardsEnabled() && catalogPrice.getCatalogPriceRewardsInfo() != null && catalogPrice.getCatalogPriceRewardsInfo().getCatalogPriceRewardsPoints() != 0) {
                                        skuDetails.put("reward_points", catalogPrice.getCatalogPriceRewardsInfo().getCatalogPriceRewardsPoints());
                                    }
                                    skuDetails.put("price", HelperBase.getDisplayPrice(catalogPrice));
                                    skuDetails.put("save_price", HelperBase.getSavePrice(catalogPrice));
                                    skuDetails.put("strike_thru_price", HelperBase.getStrikeThroughPrice(catalogPrice));
                                    if (catalogPrice.getCatalogPriceInventory() != null) {
                                        skuDetails.put("shipping_info",
                                                catalogPrice.getCatalogPriceInventory().getCustomStockMessage()
                                        );
                                    }
                                    FinancingInfo financingInfo = catalogPrice.getFinancingInfo();
                                    if (financingInfo != null) {
                                        String financePlanType = null;
                                        FinancePlan plan = null;

                                        // Takes the first plan whose type is EIP or deferred.
                                        // financePlanType keeps that plan's type for the branch
                                        // below; when no plan matches, plan stays null and no
                                        // finance_info is written.
                                        for (FinancePlan financePlan : financingInfo.getFinancePlanList()) {
                                            financePlanType = financePlan.getFinancePlanType();
                                            if (EcomFinancePlan.Type.EIP.getValue().equals(financePlanType) ||
                                                    EcomFinancePlan.Type.DEFFERED.getValue().equals(financePlanType)) {
                                                plan = financePlan;
                                                break;
                                            }
                                        }
                                        if (plan != null) {
                                            JSONObject financeJson = new JSONObject();
                                            financeJson.put("finance_plan_type", financePlanType);
                                            financeJson.put("finance_plan_id", plan.getFinancePlanId());
                                            // Each plan type stores its figures in a different
                                            // model, so the two branches write different key sets.
                                            if (financePlanType.equals(EcomFinancePlan.Type.EIP.getValue())) {
                                                EIPFinancePlan eipFinancePlan = plan.getEipFinancePlan();
                                                financeJson.put("apr", eipFinancePlan.getApr());
                                                financeJson.put("duration_in_months", eipFinancePlan.getDurationInMonths());
                                                financeJson.put("first_monthly_payment", eipFinancePlan.getFirstMontlyPayment());
                                                financeJson.put("monthly_payment", eipFinancePlan.getMonthlyPayment());
                                            } else if (financePlanType.equals(EcomFinancePlan.Type.DEFFERED.getValue())) {
                                                DefferedFinancePlan defferedFinancePlan = plan.getDefferedFinancePlan();
                                                financeJson.put("apr_after_deferred_period", defferedFinancePlan.getAprAfterDeferredPeriod());
                                                financeJson.put("deferred_period_duration_in_months", defferedFinancePlan.getDeferredPeriodDurationInMonths());
                                                financeJson.put("monthly_payment", defferedFinancePlan.getMonthlyPayment());
                                                financeJson.put("first_monthly_payment", defferedFinancePlan.getFirstMonthlyPayment());
                                            }
                                            skuDetails.put("finance_info", financeJson);
                                        }
                                    }
                                }
                                Images images = product.getDetails().getImages();
                                if (images != null) {
                                    skuDetails.put("images", convertImagesToJson(images));
                                }
                                boolean wishListed = false;
                                // A sku counts as wishlisted when some wishlist product's model
                                // code equals it.
                                if (list != null && !list.isEmpty()) {
                                    for (Product prod : list) {
                                        if (prod.getDetails() != null && sku.equals(prod.getDetails().getDetailsModelCode())) {
                                            wishListed = true;
                                            break;
                                        }
                                    }
                                }
                                skuDetails.put("wish_list", wishListed);
                            }
                            Logger.e(TAG, "Product Info = " + skuDetails.toString());
                            skuArray.put(skuDetails);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
        }

        // The callback receives the array text in single quotes, or 'null' when no skus were
        // given.
        if (callback != null && !callback.isEmpty()) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            final JSONArray jsArray = skuArray;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Logger.e(TAG, "getSKUDetails calling callback = " + callback);
                    webView.loadUrl("javaScript:" + callback + "('" + String.valueOf(jsArray) + "')");
                }
            };
            mainHandler.post(runnable);
        }
        Logger.e(TAG, "SKU Array = " + String.valueOf(skuArray));
        return skuArray;
    }

    @JavascriptInterface
    public void getToken(boolean invalidate) {
        Logger.e(TAG, "getToken");
        if (invalidate) {
            authMediator.refreshToken(false);
        } else {
            authMediator.requestToken();
        }
    }

    @JavascriptInterface
    public String getUserAgent() {
        return WebSettings.getDefaultUserAgent(getContext());
    }

    @JavascriptInterface
    public void getUserDetails(final String... args) {
        if (args != null && args.length > 0) {
            final String callback = args[args.length - 1];
            final JSONObject userDetails = new JSONObject();
            final JSONObject reportingUI = new JSONObject();
            final JSONObject reporting = new JSONObject();
            if (!TextUtils.isEmpty(callback)) {
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // a site a link led to gets nothing: the page shown must be on the store's web site
                        if (!ECommWebViewFragment.isStorePage(webView.getUrl())) {
                            return;
                        }
                        try {
                            userDetails.put("givenName", TCUtils.getUserName());
                            userDetails.put("email", AccountStateHelper.ActiveAccountHolder.getEmail());
                            userDetails.put("uuid", DeviceUtils2.getUuid());
                            // guid is null when the account holder has no user info, so the call
                            // never dereferences a missing object.
                            userDetails.put("guid", AccountStateHelper.ActiveAccountHolder.getUserInfo() != null
                                    ? AccountStateHelper.ActiveAccountHolder.getUserInfo().getSsoGuid() : null);
                            userDetails.put("ssoOauth", CSModuleFactory.get().authentication.getOAuthToken());
                            userDetails.put("appType", "shopsamsung");
                            userDetails.put("userDevice", Build.MODEL);
                            userDetails.put("x-ecom-jwt", JwtMediator.getJwt());
                            userDetails.put("loginState", isSignedIn());
                            userDetails.put("is_otp_login",
                                    AccountStateHelper.ActiveAccountHolder.isOtpLogin());
                            userDetails.put("zip", AccountMediator.getInstance().getZipCode());
                            userDetails.put("unique_user_id", DeviceUtils2.getUuid());
                            userDetails.put("unique_app_id", DeviceUtils2.getUuid());
                            // The category is sent both under
                            // reporting.shopsamsung.originating_ui_button and as product_category.
                            reportingUI.put("originating_ui_button", category);
                            reporting.put("shopsamsung", reportingUI);
                            userDetails.put("reporting", reporting);
                            userDetails.put("originating_page", originatingPage);
                            userDetails.put("product_category", category);
                            userDetails.put("product_category_id", categoryId);
                            // Display name and delivery pincode are added only when non-empty; the
                            // other fields are sent even when null.
                            if (!TextUtils.isEmpty(displayName)) {
                                userDetails.put("product_display_name", displayName);
                            }
                            userDetails.put("product_dimension", dimensions);
                            userDetails.put("product_sku", sku);
                            if(!TextUtils.isEmpty(NavigationUtils.getPincode())) {
                                userDetails.put("delivery_pincode", NavigationUtils.getPincode());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (AndroidUtils.isKitKatOrLater) {
                            // JSONObject.quote wraps the JSON in double quotes and escapes quotes
                            // and backslashes inside it, so the page receives a valid string
                            // literal it must parse itself.
                            webView.evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(userDetails)) + ")", null);
                        } else
                            webView.loadUrl("javaScript:" + callback + "(" + JSONObject.quote(String.valueOf(userDetails)) + ")");
                    }
                };
                mainHandler.post(runnable);
            }
        }
    }

    @JavascriptInterface
    public void goBack() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                close();
            }
        });
    }

    @JavascriptInterface
    public void goToTab(final int tabIndex) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if(tabIndex == 2) {
                    FeatureFlags.instance.openShopTab((BasePanelHost) homePanel);
                } else {
                    homePanel.goToTab(tabIndex);
                }
            }
        };
        mainHandler.post(runnable);
    }

    @JavascriptInterface
    public void goto20KAdvantage() {
        Fragment couponsFragment = new CouponLandingFragment();
        Bundle args = new Bundle();
        args.putString("ORIGIN", "web_cart");
        couponsFragment.setArguments(args);
        navigator.add(couponsFragment, CouponLandingFragment.TAG);
    }

    @JavascriptInterface
    public void gotoMyReferral() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> NavHostFragment.findNavController(ECommWebViewDialogFragment.this).navigate(R.id.nav_my_referrals));
    }

    @JavascriptInterface
    public void gotoPdp(final String sku) {
        if (ECommWebViewFragment.isProductAvailable(requireContext(), sku)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(() -> ProductDescriptionFragment.startWithoutExtras(
                            navigator, "", sku, FirebasePerfUtil.TraceTypes.WEB_VIEW.name()));
        }
    }

    @JavascriptInterface
    public void gotoReferralLandingPage(String url) {
        if (!TextUtils.isEmpty(url)) {
            NavigationUtils.openWebView(navigator, url, REFERRAL_KEY);
        }
    }

    @JavascriptInterface
    public void gotoShopTab() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FeatureFlags.instance.openShopTab((BasePanelHost) homePanel);
            }
        };
        mainHandler.post(runnable);
    }

    @Override
    public void onTimeout() {
        Toast.makeText(getActivity(), getString(R.string.time_out_error), Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void hide() {
        if(navigationHidden) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                }
            };
            mainHandler.post(runnable);
        }
        // A target fragment that implements HostContainer hides this dialog by its tag; otherwise
        // the dialog closes.
        final Fragment targetFragment = getTargetFragment();
        if (targetFragment != null && (targetFragment instanceof HostContainer)) {
            ((HostContainer) targetFragment).hide(getTag());
        } else {
            close();
        }
    }

    @JavascriptInterface
    public void hideSpinner() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.post(runnable);
    }

    @JavascriptInterface
    public boolean isInWishlist(String sku) {
        Logger.e(TAG, "isInWishlist skuid = " + sku);
        if (sku != null && !sku.isEmpty()) {
            List<Product> list = WishListDbHelper.getInstance().getWishListProducts();
            if (list != null && !list.isEmpty()) {
                for (Product prod : list) {
                    if (prod.getDetails() != null &&
                            sku.equals(prod.getDetails().getDetailsModelCode())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @JavascriptInterface
    public boolean isInstoreMode() {
        return DeviceInfo2.isInstoreMode();
    }

    @JavascriptInterface
    public boolean isSamsungDevice() {
        return RegionUtil.isSamsungDevice();
    }

    @JavascriptInterface
    public boolean isSignedIn() {
        if (RegionUtil.isSamsungDevice()) {
            return AccountManager.isAccountSignedIn()
                    && AccountStateHelper.ActiveAccountHolder.isLoggedIn();
        }
        return AccountStateHelper.ActiveAccountHolder.isLoggedIn();
    }

    @JavascriptInterface
    public void launchCarrierFinancingFlow(final String urlParams) {
        if (AccountStateHelper.ActiveAccountHolder.isLoggedIn()) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    final String url = AppUtils.getCarrierFinancingUrl() + urlParams;
                    CarrierFinancingFragment carrierFragment = CarrierFinancingFragment.newInstance(url);
                    carrierFragment.open(navigator, CarrierFinancingFragment.TAG);
                }
            };
            mainHandler.post(runnable);
        } else {
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
            Bundle args = new Bundle();
            args.putBoolean("force_login", true);
            args.putBoolean(BottomSheetFragment.LOGIN_ARG_KEY, true);
            bottomSheetFragment.setArguments(args);
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(),
                    BottomSheetFragment.DIALOG_TAG);
        }
    }

    /**
     * Final so the Chrome client installed on the WebView is the same instance that exitFullscreen
     * calls.
     */
    protected final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onHideCustomView() {
            // Returns early when nothing is fullscreen, so calling exitFullscreen again does
            // nothing.
            if (customView == null) {
                return;
            }
            customView.setVisibility(View.GONE);
            fullscreenContainer.removeView(customView);
            customView = null;
            // The WebView is told only after the view is detached and the field cleared;
            // orientation, window flags and the content container are restored afterwards.
            customViewCallback.onCustomViewHidden();
            setFullscreen(false);
            contentContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second fullscreen request while one is showing is refused at once by reporting it
            // hidden, so there is never more than one custom view.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            fullscreenContainer.addView(view);
            customView = view;
            customViewCallback = callback;
            setFullscreen(true);
            contentContainer.setVisibility(View.GONE);
            // Brings the fullscreen container to the front so it draws above its siblings.
            fullscreenContainer.bringToFront();
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(com.samsung.chatbot.R.string.confirm))
                    .setMessage(message)
                    .setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    result.confirm();
                                    goBack();
                                }
                            })
                    .setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    result.cancel();
                                }
                            })
                    .create()
                    .show();
            return true;
        }

        @Override
        public void onPermissionRequest(final PermissionRequest request) {
            // The request is handled on the UI thread. The camera toast only informs the user; the
            // allow dialog is still shown.
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (getContext() != null && androidx.core.content.ContextCompat.checkSelfPermission(getContext(),
                                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                                Toast.makeText(ECommApp.getInstance(),
                                        getString(R.string.permission_dialog_content_camera), Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The page gets the resources it asks for only when the user allows them.
                        new AlertDialog.Builder(getActivity())
                                .setTitle(request.getOrigin().toString())
                                .setMessage(TextUtils.join("\n", request.getResources()))
                                .setPositiveButton(R.string.allow, (dialog, which) -> request.grant(request.getResources()))
                                .setNegativeButton(android.R.string.cancel, (dialog, which) -> request.deny())
                                .setOnCancelListener(dialog -> request.deny())
                                .show();
                    }
                });
            }
        }

        // For Android 5.0+
        @Override
        public boolean onShowFileChooser(
                WebView webView, ValueCallback<Uri[]> filePathCallback,
                WebChromeClient.FileChooserParams fileChooserParams) {
            fileUploadCallback = filePathCallback;
            if (AndroidUtils.hasPermission(getContext(), AndroidUtils.SystemPermission.ReadExternalStorage)) {
                imageChooserLauncher.launch("image/*");
            } else {
                permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            return true;
        }
    };

    /**
     * Entering fullscreen forces landscape, sets the window fullscreen flag and hides the toolbar;
     * leaving reverses these and forces portrait. The host must be both a MainActivity and a
     * DecoratorsActivity for the casts to hold.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            ((MainActivity) getActivity()).setOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            Window window = getActivity().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((DecoratorsActivity) getActivity()).setToolbarVisibility(false);
        } else {
            ((MainActivity) getActivity()).setOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((DecoratorsActivity) getActivity()).setToolbarVisibility(true);
            // Refocuses the fragment's view after fullscreen so key events such as back go to it
            // again.
            getView().setFocusable(true);
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
        }
    }

    protected void exitFullscreen() {
        // Uses the same path as the WebView's own hide request, so cleanup is done the same way.
        chromeClient.onHideCustomView();
    }

    protected boolean hasCustomView() {
        return customView != null;
    }

    @JavascriptInterface
    public void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null){
            AndroidUtils.requestPermission(getActivity(), AndroidUtils.SystemPermission.Camera);
        }
    }

    @JavascriptInterface
    public void requestSMSPermissions() {
        startSmsRetriever();
    }

    @JavascriptInterface
    public void residualTradeInOrderSubmitted(String orderId) {
        residualTradeInMediator.consumeTradeIn(orderId);
    }

    @JavascriptInterface
    public void setAuthToken(String jwt) {
        if (jwt != null) {
            authMediator.setAuthToken(jwt, true);
            sessionMediator.onAuthTokenSet();
        }
    }

    @JavascriptInterface
    public void setConfiguratorStatus(String status) {
        try {
            JSONObject json = new JSONObject(status);
            JSONArray array = json.getJSONArray("orderedSteps");
            String[] ordered_steps = new String[array.length()];
            for (int i = 0; i < array.length(); i++) {
                ordered_steps[i] = array.getString(i);
            }
            int completed = json.getInt("stepsCompleted");
            Intent statusIntent = new Intent("configurator_status");
            statusIntent.putExtra("configurator_steps", ordered_steps);
            statusIntent.putExtra("configurator_completed", completed);
            webView.getContext().sendBroadcast(statusIntent);
        } catch (JSONException e) {
            Logger.error(TAG, "Could not parse configurator json", e);
        }
    }

    @JavascriptInterface
    public void showCart(final boolean hide) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                CartWebViewFragment fragment = CartWebViewFragment.newInstance();
                navigator.overlay(fragment, CartWebViewFragment.FRAGMENT_NAME);
                if(hide) close();
            }
        };
        mainHandler.post(runnable);
    }

    @JavascriptInterface
    public void showMyReferral(final boolean hide) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                ReferralFragment fragment = new ReferralFragment();
                navigator.add(fragment, ReferralFragment.TAG);
                if(hide) close();
            }
        };
        mainHandler.post(runnable);
    }

    @JavascriptInterface
    public void showOrders(final boolean hide) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String myOrdersUrl = AppUtils.getMyOrdersBaseUrl()+
                        AppUtils.getMyOrdersPath();
                if (!TextUtils.isEmpty(AppUtils.getMyOrdersBaseUrl())
                        && !TextUtils.isEmpty(AppUtils.getMyOrdersPath())) {
                    NavigationUtils.openWebView(navigator, myOrdersUrl, ORDERS_KEY);
                } else if (ConfigStore.getInstance().getBoolean("order_subscription_enabled", false)) {
                    navigator.add(new SubscriptionOrdersFragment(), SubscriptionOrdersFragment.TAG);
                } else {
                    OrdersFragment fragment = new OrdersFragment();
                    navigator.add(fragment, OrdersFragment.TAG);
                }
                if(hide) close();
            }
        };
        mainHandler.post(runnable);
    }

    @JavascriptInterface
    public void showSpinner() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
            }
        };
        mainHandler.post(runnable);
    }

    @JavascriptInterface
    public void showToast(final String toast) {
        if(toast != null && !toast.isEmpty()) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ECommApp.getInstance(), toast, Toast.LENGTH_LONG).show();
                }
            };
            mainHandler.post(runnable);
        }
    }

    @JavascriptInterface
    public void signIn(String origin) {
        AccountMediator.getInstance().signIn(origin);
    }

    @JavascriptInterface
    public void switchAccount() {
        boolean isAlreadySignedIn = AccountStateHelper.ActiveAccountHolder.isLoggedIn();
        if(isAlreadySignedIn) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Bundle args = new Bundle();
                    args.putBoolean("ARGS_OPEN_ACCOUNT_MENU", true);
                    Fragment fragment = new MyAccountFragment();
                    fragment.setArguments(args);
                    navigator.add(fragment, MyAccountFragment.TAG);
                }
            };
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onPositiveButtonClicked() {
        Logger.e(TAG, "onPositiveButtonClicked mExit = " + exitOnBack);
        if (backCallbackName == null) {
            if (!exitOnBack) {
                if (confirmOnBack) {
                    hide();
                } else {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        close();
                    }
                }
            } else {
                close();
            }
        } else {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The function is called without arguments on the main thread; a view that no
                    // longer exists skips the call.
                    if (webView != null) {
                        Logger.e(TAG, "calling callback = " + backCallbackName);
                        if (AndroidUtils.isKitKatOrLater) {
                            webView.evaluateJavascript("javaScript:" + backCallbackName + "()", null);
                        } else
                            webView.loadUrl("javaScript:" + backCallbackName + "()");

                    }
                }
            };
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BasePanelHost) {
            navigator = (BasePanelHost) context;
        }
        if (context instanceof MainNavigationHost) {
            homePanel = (MainNavigationHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills the mediator and helper fields; bridge methods that use them depend on
        // this having run.
        ECommApp.getAppComponent().inject(this);
    }

    /**
     * Applies the latest sticky sku and category events first, so the state is current before any
     * new events arrive. The isRegistered check is needed because onResume calls this on every
     * resume and EventBus rejects a second registration.
     */
    public void registerEventBus() {
        ChatBotSkuChangeEvent skuEvent = EventBus.getDefault().getStickyEvent(ChatBotSkuChangeEvent.class);
        if (skuEvent != null) {
            updateSku(skuEvent);
        }
        ChatBotCategoryChangeEvent categoryEvent = EventBus.getDefault().getStickyEvent(ChatBotCategoryChangeEvent.class);
        if (categoryEvent != null) {
            onCategory(categoryEvent);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Delivered on a background thread; only non-null category fields overwrite the stored ones.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onCategory(ChatBotCategoryChangeEvent event) {
        Logger.e("ECommWebViewDialogFragment", " onCategory call");
        if (event != null) {

            Logger.e("ECommWebViewDialogFragment", " ECommWebViewDialogFragment SetCategory:" + event.category + " id:" + event.category_id);
            if (event.category != null)
                category = event.category;
            if (event.category_id != null)
                categoryId = event.category_id;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            webView.setFocusableInTouchMode(true);
            webView.requestFocus();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        savedState = new Bundle();
        webView.saveState(savedState);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Logger.e(TAG, "onPrepareOptionsMenu");
        MenuItem mi = menu.findItem(R.id.action_search);
        if (mi != null) {
            mi.setVisible(true);
        }
        mi = menu.findItem(R.id.action_cart);
        if (mi != null) {
            mi.setVisible(true);
        }
        mi = menu.findItem(R.id.action_chat);
        if (mi != null) {
            mi.setVisible(false);
        }
        mi = menu.findItem(R.id.action_share_product);
        if (mi != null) {
            mi.setVisible(false);
        }
        mi = menu.findItem(R.id.action_change_layout);
        if (mi != null) {
            mi.setVisible(false);
        }
        if(navigationHidden) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    homePanel.hideNavigationIcon();
                }
            };
            mainHandler.post(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        registerEventBus();

        webView.setFocusableInTouchMode(true);
        webView.requestFocus();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView == null) {
            return;
        }
        savedState = new Bundle();
        webView.saveState(savedState);
        outState.putBundle(STATE_KEY, savedState);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (hasCustomView()) {
            exitFullscreen();
        }
    }

    @JavascriptInterface
    public void openExternalBrowser(final String url) {
        if (url == null) {
            Logger.warn(TAG, "Url is null. Will not open browser");
            return;
        }
        try {
            Intent builder = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getActivity().startActivity(builder);
        } catch (Exception ex) {
            Logger.error(TAG, "Error parsing url", ex);
            Toast.makeText(ECommApp.getInstance(), getString(R.string.error_parsing_url_colon) + ex.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @JavascriptInterface
    public void performLogin() {
        Logger.e(TAG, "performLogin");
        authMediator.login(true);
    }

    @JavascriptInterface
    public void pressBack() {
        final FragmentActivity host = getActivity();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (host != null) {
                    host.onBackPressed();
                }
            }
        };
        mainHandler.post(runnable);
    }

    @JavascriptInterface
    public void pwa_getCartId(final String... args) {
        if(args != null && args.length > 0) {
            final String callback = args[args.length - 1];
            if (!TextUtils.isEmpty(callback)) {
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (AndroidUtils.isKitKatOrLater) {
                            webView.evaluateJavascript(callback + "('" + cartId + "')", null);
                        } else
                            webView.loadUrl("javaScript:" + callback + "('" + cartId + "')");
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void pwa_invokeLogin(final String... args) {
        if(args != null && args.length > 0) {
            final String callback = args[args.length - 1];
            if(args.length > 1 && args[0] != null) {
                if (!TextUtils.isEmpty(callback)) {
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!AccountStateHelper.ActiveAccountHolder.isLoggedIn()) {
                                AccountMediator.getInstance().signIn(args[0]);
                            }
                            if (AndroidUtils.isKitKatOrLater) {
                                webView.evaluateJavascript(callback + "('true')", null);
                            } else
                                webView.loadUrl("javaScript:" + callback + "('true')");
                        }
                    });
                }
            }
        }
    }

    @JavascriptInterface
    public void pwa_showKeyboard(final String... args) {
        if(args != null && args.length > 0) {
            final String callback = args[args.length - 1];
            if(args.length > 1 && args[0] != null) {
                if (!TextUtils.isEmpty(callback)) {
                    final Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (Boolean.parseBoolean(args[0].toLowerCase().trim())) {
                                InputMethodManager imm = (InputMethodManager) AppContextUtil.getApp().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                if (null != imm) {
                                    imm.showSoftInput(ECommWebViewDialogFragment.this.getView(), 0);
                                }
                            } else {
                                com.mypopsy.widget.a.c.a(ECommWebViewDialogFragment.this.getActivity());
                            }
                            if (AndroidUtils.isKitKatOrLater) {
                                webView.evaluateJavascript(callback + "('true')", null);
                            } else
                                webView.loadUrl("javaScript:" + callback + "('true')");
                        }
                    });
                }
            }
        }
    }

    @JavascriptInterface
    public void pwa_showMyOrders(final String... args) {
        if(args != null && args.length > 0) {
            final String callback = args[args.length - 1];
            if (!TextUtils.isEmpty(callback)) {
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(AppUtils.getMyOrdersBaseUrl())
                                && !TextUtils.isEmpty(AppUtils.getMyOrdersPath())) {
                            NavigationUtils.openWebView(navigator, AppUtils.getMyOrdersBaseUrl() + AppUtils.getMyOrdersPath(), ORDERS_KEY);
                        } else if (ConfigStore.getInstance().getBoolean("order_subscription_enabled", false)) {
                            navigator.add(new SubscriptionOrdersFragment(), SubscriptionOrdersFragment.TAG);
                        } else {
                            navigator.add(new OrdersFragment(), OrdersFragment.TAG);
                        }
                        if (AndroidUtils.isKitKatOrLater) {
                            webView.evaluateJavascript(callback + "('true')", null);
                        } else
                            webView.loadUrl("javaScript:" + callback + "('true')");
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void pwa_showToast(final String... args) {
        if(args != null && args.length > 0) {
            final String callback = args[args.length - 1];
            if (!TextUtils.isEmpty(callback)) {
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(args.length > 1) {
                            Toast.makeText(ECommApp.getInstance(), args[0], Toast.LENGTH_LONG).show();
                        }
                        if (AndroidUtils.isKitKatOrLater) {
                            webView.evaluateJavascript(callback + "('true')", null);
                        } else
                            webView.loadUrl("javaScript:" + callback + "('true')");
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public boolean removeFromWishlist(String[] sku) {
        Logger.e(TAG, "removeFromWishlist");
        boolean success = false;
        if (sku != null && sku.length > 0) {
            List<Product> list = new ArrayList<>();
            for (String id : sku) {
                Product prod = ProductDbHelper.getInstance().getProduct(id);
                if (prod != null) {
                    list.add(prod);
                }
            }
            if (!list.isEmpty()) {
                WishlistMediator.getInstance().removeFromWishlist(list);
                Toast.makeText(ECommApp.getInstance(), getString(R.string.remove_from_wishlist_toast),
                        Toast.LENGTH_SHORT).show();
                success = true;
            }
        }
        return success;
    }

    @JavascriptInterface
    public boolean getAppID(String ecomApiVersion, String callback) {
        if (!TextUtils.isEmpty(callback)) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (AndroidUtils.isKitKatOrLater) {
                        webView.evaluateJavascript(callback + "('" + KryptonApi.APP_ID + "')", null);
                    } else
                        webView.loadUrl("javaScript:" + callback + "('" + KryptonApi.APP_ID + "')");
                }
            };
            mainHandler.post(runnable);
        }
        return true;
    }

    @JavascriptInterface
    public void setTitle(String title) {
    }

    /**
     * Adds each image size only when present and one gallery entry per gallery item that has an
     * image. A JSON failure returns the object as filled so far.
     */
    private JSONObject convertImagesToJson(Images images) {
        final JSONObject imagesJson = new JSONObject();
        try {
            if (images.getSmall() != null) {
                imagesJson.put("small_image", images.getSmall().getImageUrl());
            }
            if (images.getMedium() != null) {
                imagesJson.put("medium_image", images.getMedium().getImageUrl());
            }
            if (images.getLarge() != null) {
                imagesJson.put("large_image", images.getLarge().getImageUrl());
            }
            if (images.getSupport() != null) {
                imagesJson.put("support_image", images.getSupport().getImageUrl());
            }
            List<Gallery> gallery = images.getGalleryList();
            if (gallery != null) {
                final JSONArray galleryJson = new JSONArray();
                for (Gallery g : gallery) {
                    Image image = g.getImage();
                    if (image != null) {
                        JSONObject json = new JSONObject();
                        json.put("name", image.getImageName());
                        json.put("url", image.getImageUrl());
                        galleryJson.put(json);
                    }
                }
                imagesJson.put("gallery", galleryJson);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Could not convert images to JSON", e);
        }
        return imagesJson;
    }

    // Starts the SMS retriever so that an incoming OTP message can be delivered to the receiver
    private void startSmsRetriever(){
        // The success and failure listeners only log; a matching message reaches onSmsReceived
        // through the SMS listener, not through this task.
        Task<Void> task = SmsRetriever.getClient(getContext()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Log.d("SMSBroadcastReceiver" , "onSuccess");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.d("SMSBroadcastReceiver" , " "+e.getMessage());
            }
        });
    }
}
