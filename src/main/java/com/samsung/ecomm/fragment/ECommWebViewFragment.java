package com.samsung.ecomm.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.samsung.ecomm.CatalogCallback;
import com.samsung.ecomm.fragment.dialog.DialogBase;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.view.ECommWebView;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.Mediators.ReferralMediator;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.net.ecom.EcomUtil;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;

import org.json.JSONObject;

/**
 * A page of the shop's web app on the tree's {@link ECommWebView}: it loads the URL of its arguments
 * (URL_KEY), shows the page's title, and answers the page's script through the bridge
 * "EcommAndroidClient" (back handling, analytics, user details, close and hide). Subclasses give their
 * own layout and bridge calls.
 */
public class ECommWebViewFragment extends Fragment implements ECommWebView.ScrollListener,
        DialogBase.OptionDialogListener, ReferralMediator.Listener {

    public static final String TAG = ECommWebViewFragment.class.getSimpleName();
    /** The kinds of web panel a landing card opens (its referral page, its coupons page). */
    public static final String REFERRAL_PANEL_TYPE = "ReferralPanel";
    public static final String COUPONS_PANEL_TYPE = "CouponsPanel";

    public static final String URL_KEY = TAG + ".URL";
    public static final String PAGE_DETAIL_KEY = TAG + ".PAGE_DETAIL";
    public static final String ORIGIN_KEY = TAG + ".ORIGIN";
    /** The page is shown over another screen (as an overlay dialog). */
    public static final String IS_OVERLAY_KEY = TAG + ".IS_OVERLAY";
    /** Origins (ORIGIN_KEY values) of pages opened from the referral and coupon screens. */
    public static final String REFERRAL_KEY = "referral";
    public static final String COUPONS_KEY = "coupons";
    public static final String LOCATION_KEY = TAG + ".LOCATION";
    public static final String HAMBURGER_ICON_KEY = TAG + ".HAMBURGER_ICON";
    public static final String SAMSUNG_FINANCE_KEY = "SamsungFinance";
    public static final String CONFIGURATOR_KEY = TAG + ".CONFIGURATOR";
    private static final String STATE_KEY = TAG + ".KEY_STATE_WEBVIEW";

    protected final BaseAnalyticsHelper analyticsHelper = BaseAnalyticsHelper.getInstance();
    protected final ReferralMediator referralMediator = ReferralMediator.getInstance();
    /** The activity, when it hosts overlays. */
    protected FragmentHost fragmentHost;

    protected ECommWebView webView;
    protected FrameLayout mainContentLayout;
    protected RelativeLayout fullscreenContainer;
    protected View loadingView;
    protected View.OnKeyListener keyListener;
    protected BroadcastReceiver broadcastReceiver;
    protected Bundle savedState;

    protected String currentUrl;
    /** The title set by a caller or the page; null looks it up again. */
    public String title;
    /** The title of the page last loaded. */
    protected String pageTitle;
    protected String defaultTitle;

    protected boolean exitOnBack;
    protected boolean confirmOnBack;
    protected boolean hideOnBack;
    protected String backCallback;
    protected boolean avoidHeaderInvisible;
    protected boolean hamburgerIcon;

    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private boolean geolocation;

    /** The user agent the shop's pages are loaded with. */
    public static String buildUserAgent(Context context) {
        return EcomUtil.getUserAgent(context);
    }

    /** The catalogue knows the product (a page may open its product page); else the user is told it is not there. */
    public static boolean isProductAvailable(Context context, String sku) {
        if (!TextUtils.isEmpty(sku)
                && com.sec.android.milksdk.core.db.helpers.ProductDbHelper.getInstance().getProduct(sku) != null) {
            return true;
        }
        Toast.makeText(context, R.string.product_not_available, Toast.LENGTH_SHORT).show();
        return false;
    }

    public static String getUserAgent(Context context) {
        return buildUserAgent(context);
    }

    /** The answer to the accounts permission the page asked for: the page loads again, to read the accounts. */
    public void onAccountsPermissionResult() {
        if (webView != null) {
            webView.reload();
        }
    }

    /** Opens this page as the next panel of the navigation. */
    public void addFragment(CatalogCallback navigator, String tag) {
        navigator.add(this, tag);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentHost) {
            fragmentHost = (FragmentHost) context;
        }
        defaultTitle = context.getString(R.string.default_ecomm_web_view_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedState = savedInstanceState.getBundle(STATE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ecomm_webview, container, false);
        webView = view.findViewById(R.id.webview1);
        mainContentLayout = view.findViewById(R.id.ecomm_webview_main_content);
        fullscreenContainer = view.findViewById(R.id.fullscreen_custom_content);
        loadingView = view.findViewById(R.id.loading_progress);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(buildUserAgent(getContext()));
        settings.setCacheMode(AppUtils.isCacheEnabled() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewPageClient());
        webView.setWebChromeClient(chromeClient);
        webView.addJavascriptInterface(this, "EcommAndroidClient");
        webView.setOnScrollListener(this);
        keyListener = (v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                onBackKey();
                return true;
            }
            return false;
        };
        webView.setOnKeyListener(keyListener);
        if (savedState != null) {
            webView.restoreState(savedState);
        } else {
            Bundle args = getArguments();
            if (args != null && !TextUtils.isEmpty(args.getString(URL_KEY))) {
                if (args.getBoolean(LOCATION_KEY)) {
                    enableGeolocation();
                }
                currentUrl = args.getString(URL_KEY);
                webView.loadUrl(currentUrl);
            }
        }
        referralMediator.addListener(this);
        return view;
    }

    /** Back: the page's confirm, its own callback, exit, hide, the page history, else close. */
    private void onBackKey() {
        if (confirmOnBack) {
            showConfirm();
        } else if (!TextUtils.isEmpty(backCallback)) {
            callScript(backCallback + "()");
        } else if (exitOnBack) {
            close();
        } else if (hideOnBack) {
            hide();
        } else if (webView.canGoBack()) {
            webView.goBack();
            title = null;
        } else {
            close();
        }
    }

    private void showConfirm() {
        if (fragmentHost != null) {
            DialogBase confirm = new com.samsung.ecomm.fragment.dialog.ConfirmOverlay();
            confirm.setOptionDialogListener(this);
            fragmentHost.overlay(confirm, null);
        }
    }

    /** Runs a script in the page, on the main thread. */
    protected void callScript(final String script) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (webView != null) {
                if (AndroidUtils.isKitKatOrLater) {
                    webView.evaluateJavascript(script, null);
                } else {
                    webView.loadUrl("javascript:" + script);
                }
            }
        });
    }

    protected String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        String page = getPageTitle();
        return TextUtils.isEmpty(page) ? defaultTitle : page;
    }

    protected String getPageTitle() {
        return pageTitle;
    }

    private void showTitle() {
        String shown = getTitle();
        if (shown != null && getActivity() != null) {
            getActivity().setTitle(shown);
        }
    }

    protected void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /** Lets the page ask for the device's location. */
    protected void enableGeolocation() {
        geolocation = true;
        webView.getSettings().setGeolocationEnabled(true);
    }

    protected boolean hasCustomView() {
        return customView != null;
    }

    protected void hideCustomView() {
        chromeClient.onHideCustomView();
    }

    /** Leaves the page: it is taken off the host's back stack. */
    @JavascriptInterface
    public void close() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
            }
        });
    }

    /** Hides the page and keeps it (and its state) for later. */
    @JavascriptInterface
    public void hide() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAdded() && !getParentFragmentManager().isStateSaved()) {
                getParentFragmentManager().beginTransaction().hide(this).commit();
            }
        });
    }

    @JavascriptInterface
    public void OnAnalyticsEvent(String json) {
        if (!TextUtils.isEmpty(json) && !json.equalsIgnoreCase("undefined")) {
            analyticsHelper.logJsonEvent(json);
        }
    }

    @JavascriptInterface
    public void configureBack(boolean exit, boolean confirm) {
        exitOnBack = exit;
        confirmOnBack = confirm;
    }

    @JavascriptInterface
    public void configureBackV2(boolean exit, boolean confirm, boolean hide, String callback) {
        exitOnBack = exit;
        confirmOnBack = confirm;
        hideOnBack = hide;
        backCallback = callback;
    }

    /** The page hides or shows the header above it; pages without a header ignore it. */
    @JavascriptInterface
    public void makeHeaderVisible(boolean visible) {
    }

    /** Answers the page's callback (the last argument) with the signed-in user's details, on the store's own pages only. */
    @JavascriptInterface
    public void getUserDetails(String... args) {
        if (args == null || args.length == 0 || TextUtils.isEmpty(args[args.length - 1])) {
            return;
        }
        String callback = args[args.length - 1];
        JSONObject details = new JSONObject();
        try {
            String jwt = com.sec.android.milksdk.core.Mediators.JwtMediator.getJwt();
            details.put("x-ecom-jwt", jwt);
            details.put("loginState", jwt != null);
        } catch (org.json.JSONException e) {
            Logger.e(TAG, "user details: " + e);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            // a site a link led to gets nothing: the page shown must be on the store's web site
            if (webView != null && isStorePage(webView.getUrl())) {
                callScript(callback + "('" + details + "')");
            }
        });
    }

    /** True for a page on the store's own web site (shop.example or a subdomain), the only pages that get the user's details. */
    public static boolean isStorePage(String url) {
        String host = url == null ? null : android.net.Uri.parse(url).getHost();
        return host != null && (host.equals("shop.example") || host.endsWith(".shop.example"));
    }

    /** Keeps the JWT a page's sign-in handed back, for the commerce calls. */
    protected void updateUserProfile(String token) {
        if (!TextUtils.isEmpty(token)) {
            AuthMediator.getInstance().setAuthToken(token, true);
        }
    }

    /** Tells the page how the commerce sign-in ended. */
    protected void notifyEcomAuth(String error, boolean signed, String jwt, String siteId) {
        if (signed && jwt != null) {
            AuthMediator.getInstance().setAuthToken(jwt, false);
        }
        callScript("window.signInSuccess('" + (signed && error == null) + "')");
    }

    @Override
    public void onScrolled(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void onPositiveButtonClicked() {
        close();
    }

    @Override
    public void onNegativeButtonClicked() {
    }

    @Override
    public void onReferralError(int code, String error, String message) {
        if (getActivity() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showTitle();
        if (webView != null) {
            webView.setFocusableInTouchMode(true);
            webView.requestFocus();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            savedState = new Bundle();
            webView.saveState(savedState);
            outState.putBundle(STATE_KEY, savedState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        referralMediator.removeListener(this);
        if (broadcastReceiver != null && getActivity() != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /** Shows the page's loading state and title, and reports pages that fail to load. */
    public class WebViewPageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            setLoading(true);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            setLoading(false);
            currentUrl = url;
            pageTitle = view.getTitle();
            if (isResumed()) {
                showTitle();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                setLoading(false);
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), R.string.web_page_error, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /** Full-screen video of a page, and the page's location requests. */
    protected final WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null || fullscreenContainer == null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            fullscreenContainer.addView(view);
            if (mainContentLayout != null) {
                mainContentLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            fullscreenContainer.removeView(customView);
            customView = null;
            customViewCallback.onCustomViewHidden();
            if (mainContentLayout != null) {
                mainContentLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            callback.invoke(origin, geolocation, false);
        }
    };
}
