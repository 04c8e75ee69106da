/*
 * Shows an EPP store page in a web view and gives that page a JavaScript bridge, registered as
 * "EcommAndroidClient", with calls for analytics, back-key behaviour, background colour,
 * full-screen margins, user details and login or logout results. onCreate reads the base URL,
 * store id and target URL from the arguments. onCreateView configures the web view and, when there
 * is no saved state, loads the URL that buildEppUrl builds from those values and the store's
 * stored JWT. The JWT kept in Prefs under the store id is written by the login and logout
 * callbacks and read by buildEppUrl and getUserDetails, and the "launch_epp_store" flag is set or
 * cleared by several of them and by closeEpp. Bridge calls that change views post their work to
 * the main looper, because the page calls them on a thread other than the UI thread.
 */
package com.samsung.ecomm.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.samsung.ecomm.DecoratorsActivity;
import com.samsung.ecomm.fragment.dialog.ConfirmOverlay;
import com.samsung.ecomm.fragment.dialog.DialogBase;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.view.ECommWebView;
import com.samsung.oep.textchat.utils.TCUtils;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.core.Mediators.AccountMediator;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.DeviceUtils2;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Web view fragment hosting the EPP store, with a JavaScript bridge for login state and back handling.
 */
public class EppWebViewFragment extends ECommWebViewFragment {

    /**
     * Log tag for this fragment, and the prefix of every argument key below.
     */
    public static final String TAG4 = EppWebViewFragment.class.getSimpleName();

    /**
     * Argument keys take the form "EppWebViewFragment.EPP_URL", since getSimpleName returns the
     * bare class name.
     */
    public static final String ARG_EPP_URL = TAG4 + ".EPP_URL";
    public static final String ARG_STORE_ID = TAG4 + ".STORE_ID";
    public static final String ARG_TARGET_URL = TAG4 + ".TARGET_URL";

    /**
     * Sent as the store_id query parameter, and also used as the Prefs key under which this
     * store's JWT is stored.
     */
    private String storeId;
    /**
     * Optional page to open inside the store; it travels URL-encoded in the target_url parameter.
     */
    private String targetUrl;

    /**
     * Clears the launch flag, then closes through the base class close(); the close button and
     * several back-key branches lead here.
     */
    private void closeEpp() {
        Logger.e(TAG4, "closeEpp");
        Prefs.putBoolean("launch_epp_store", false);
        close();
    }

    /*
     * add jwt token to EPP if available
     */
    private String buildEppUrl() {
        // Defaults to an empty string when no token is stored for this store, so the URL then ends
        // with "&jwt=".
        String jwt = Prefs.getString(storeId, "");

        // url with store_id
        StringBuilder eppUrl = new StringBuilder(currentUrl);
        eppUrl.append("?store_id=").append(storeId);

        // add target url if given
        eppUrl.append("&target_url=");
        // The target_url parameter is always present; it stays empty when there is no target or
        // when encoding throws.
        if (!TextUtils.isEmpty(targetUrl)) {
            try {
                // Form-encodes the target, so "/" becomes "%2F" and a space becomes "+".
                eppUrl.append(URLEncoder.encode(targetUrl, "utf-8"));
            } catch (Exception e) {
                Logger.e(TAG4, "invalid target_url:" + targetUrl);
            }
        }

        eppUrl.append("&jwt=").append(jwt);

        // The launch flag records whether a token was available at build time.
        Prefs.putBoolean("launch_epp_store", !TextUtils.isEmpty(jwt));

        return eppUrl.toString();
    }

    @Override
    @JavascriptInterface
    public void OnAnalyticsEvent(String json) {
        // Skips empty payloads and the literal text "undefined", which is what arrives when the
        // page passes an undefined value.
        if (!TextUtils.isEmpty(json) && !json.equalsIgnoreCase("undefined")) {
            Logger.e(TAG4, "Epp Logging json string:" + json);
            analyticsHelper.logJsonEvent(json);
        }
    }

    /**
     * Does nothing here, so the page's requests to show or hide a header have no effect in this
     * fragment.
     */
    @Override
    @JavascriptInterface
    public void makeHeaderVisible(boolean visible) {
        // nothing to do
    }

    /**
     * Expects JSON with numeric "a", "r", "g" and "b". Alpha is read as a double and truncated, so
     * {"a":255.9,"r":0,"g":0,"b":0} gives opaque black. Parse errors are printed and leave the
     * background unchanged.
     */
    @JavascriptInterface
    public void changeWebViewBackground(String json) {
        if (webView != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                public void run() {
                    try {
                        JSONObject data = new JSONObject(json);
                        webView.setBackgroundColor(Color.argb((int) data.getDouble("a"),
                                data.getInt("r"),
                                data.getInt("g"),
                                data.getInt("b")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    @JavascriptInterface
    public void configureBack(boolean exit, boolean confirm) {
        Logger.e(TAG4, "configureBack exit = " + exit + " confirm = " + confirm);
        exitOnBack = exit;
        confirmOnBack = confirm;
        hideOnBack = false;
    }

    @Override
    @JavascriptInterface
    public void configureBackV2(boolean exit, boolean confirm, boolean hide, String callback) {
        Logger.e(TAG4, "configureBack exit = " + exit + " confirm = " + confirm);
        exitOnBack = exit;
        confirmOnBack = confirm;
        hideOnBack = hide;
        backCallback = callback;
    }

    @Override
    @JavascriptInterface
    public void getUserDetails(String... params) {
        // Only the last argument is used, as the name of the page function that receives the
        // result; any earlier arguments are ignored.
        if (params != null && params.length > 0) {
            final String callback = params[params.length - 1];
            final JSONObject data = new JSONObject();
            final JSONObject shopsamsung = new JSONObject();
            final JSONObject reporting = new JSONObject();

            if (!TextUtils.isEmpty(callback)) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        // a site a link led to gets nothing: the page shown must be on the store's web site
                        if (!ECommWebViewFragment.isStorePage(webView.getUrl())) {
                            return;
                        }
                        try {
                            // The same token buildEppUrl sends; is_otp_login below is true exactly
                            // when it is non-empty.
                            String jwtToken = Prefs.getString(storeId, "");

                            data.put("givenName", TCUtils.getUserName());
                            data.put("email", AccountStateHelper.ActiveAccountHolder.getEmail());
                            data.put("uuid", DeviceUtils2.getUniqueId());
                            data.put("guid", AccountStateHelper.ActiveAccountHolder.getAccount() != null
                                    ? AccountStateHelper.ActiveAccountHolder.getAccount().getSsoGuid() : null);
                            data.put("ssoOauth", CSModuleFactory.get().authentication.getOAuthToken());
                            data.put("appType", "shopsamsung");
                            data.put("userDevice", Build.MODEL);
                            data.put("x-ecom-jwt", jwtToken);
                            data.put("loginState", false);
                            data.put("is_otp_login", !TextUtils.isEmpty(jwtToken));
                            data.put("zip", AccountMediator.getInstance().getZipCode());
                            data.put("unique_user_id", DeviceUtils2.getUniqueId());
                            data.put("unique_app_id", DeviceUtils2.getUniqueId());
                            // The nested "shopsamsung" object is empty, so the result carries
                            // "reporting":{"shopsamsung":{}}.
                            reporting.put("shopsamsung", shopsamsung);
                            data.put("reporting", reporting);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (AndroidUtils.isKitKatOrLater) {
                            // JSONObject.quote wraps the JSON in quotes and escapes it, so the
                            // page gets one string it must parse. For example, {"a":1} is sent as
                            // cb("{\"a\":1}").
                            webView.evaluateJavascript(callback + "(" + JSONObject.quote(String.valueOf(data)) + ")", null);
                        } else {
                            // Before KitKat, the call is made by loading a javascript: URL
                            // instead.
                            webView.loadUrl("javaScript:" + callback + "(" + JSONObject.quote(String.valueOf(data)) + ")");
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the activity toolbar while the store is shown; onPause shows it again and onResume
        // hides it again.
        if (getActivity() != null) {
            ((DecoratorsActivity) getActivity()).setToolbarVisibility(false);
        }
        Bundle bundle = getArguments();
        // Without arguments, currentUrl may stay null, and then onCreateView loads nothing.
        if (bundle != null) {
            currentUrl = bundle.getString(ARG_EPP_URL);
            storeId = bundle.getString(ARG_STORE_ID);
            targetUrl = bundle.getString(ARG_TARGET_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_epp_webview, container, false);
        final LinearLayout closeLayout = (LinearLayout) view.findViewById(R.id.back_to_shop);
        closeLayout.setOnClickListener(v -> closeEpp());

        webView = (ECommWebView) view.findViewById(R.id.epp_webView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources, following the WebView's
            // compatibility rules.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mainContentLayout = (FrameLayout) view.findViewById(R.id.ecomm_webview_main_content);
        fullscreenContainer = (RelativeLayout) view.findViewById(R.id.fullscreen_custom_content);

        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);

        webView.getSettings().setCacheMode(
                AppUtils.isCacheEnabled() ?
                        WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);

        webView.setWebViewClient(new WebViewPageClient());
        // Passing false clears only the in-memory cache and keeps the disk cache files.
        webView.clearCache(false);
        // The page reaches the bridge methods of this fragment as window.EcommAndroidClient.
        webView.addJavascriptInterface(this, "EcommAndroidClient");
        webView.setOnScrollListener(this);
        webView.setWebChromeClient(chromeClient);

        // Acts only on ACTION_UP of the back key and returns true to consume it; other keys and
        // key-down events return false. The branches are checked in this order: confirm dialog,
        // page callback, exit, hide, then web history.
        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            Logger.e(TAG4, "Back Key Pressed mConfirm = " + confirmOnBack);
                            Logger.e(TAG4, "Back Key Pressed mExit = " + exitOnBack);
                            Logger.e(TAG4, "Back Key Pressed mHide = " + hideOnBack);
                            if (confirmOnBack) {
                                // The confirmation overlay reports its choice back to this
                                // fragment as its option listener.
                                DialogBase overlay = new ConfirmOverlay();
                                overlay.setOptionDialogListener(EppWebViewFragment.this);
                                fragmentHost.overlay(overlay, null);
                            } else if (backCallback != null && !backCallback.isEmpty()) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    public void run() {
                                        if (webView != null) {
                                            Logger.e(TAG4, "calling callback = " + backCallback);
                                            if (AndroidUtils.isKitKatOrLater) {
                                                webView.evaluateJavascript("javaScript:" + backCallback + "()", null);
                                            } else {
                                                webView.loadUrl("javaScript:" + backCallback + "()");
                                            }
                                        }
                                    }
                                });
                            } else if (exitOnBack) {
                                closeEpp();
                            } else if (hideOnBack) {
                                hide();
                            } else {
                                // Closes instead of going back when the current entry repeats the
                                // previous one, or when the previous entry equals the fragment's
                                // currentUrl field (shadowed here by a local of the same name).
                                // For example, history [launch URL, page2] at index 1 closes the
                                // store rather than returning to the launch page.
                                if (webView.canGoBack()) {
                                    WebBackForwardList webBackForwardList = webView.copyBackForwardList();
                                    if (webBackForwardList != null && webBackForwardList.getSize() > 0) {
                                        String currentUrl = "";
                                        String previousUrl = "";
                                        // These index checks keep getItemAtIndex within range; at
                                        // index 0, previousUrl stays empty.
                                        if (webBackForwardList.getCurrentIndex() < webBackForwardList.getSize()) {
                                            currentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex()).getUrl();
                                        }
                                        if (webBackForwardList.getCurrentIndex() - 1 < webBackForwardList.getSize() && webBackForwardList.getCurrentIndex() - 1 >= 0) {
                                            previousUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
                                        }
                                        // A null current URL falls through to goBack.
                                        if (currentUrl != null && (currentUrl.equals(previousUrl) || previousUrl.equals(EppWebViewFragment.this.currentUrl))) {
                                            closeEpp();
                                        } else {
                                            webView.goBack();
                                        }
                                    } else {
                                        webView.goBack();
                                    }
                                    // The title is cleared whenever the history branch runs,
                                    // including when it closes the store.
                                    title = null;
                                } else {
                                    // With no history left, back closes the store.
                                    closeEpp();
                                }
                            }
                            return true;
                        default:
                            break;
                    }
                }

                return false;
            }
        };

        webView.setOnKeyListener(keyListener);

        setHasOptionsMenu(true);

        // load instance state
        if (savedState != null) {
            webView.restoreState(savedState);
        } else if (currentUrl != null) {
            currentUrl = buildEppUrl();
            // load the EPP main page
            Logger.e(TAG4, "loading EPP store:" + storeId);
            webView.loadUrl(currentUrl);
        }

        loadingView = view.findViewById(R.id.loading_progress);
        // Registers this fragment as a listener of referralMediator.
        referralMediator.addListener(this);

        return view;
    }

    @JavascriptInterface
    public void onEppLoginSuccess(String myStoreId, String token) {
        Logger.e(TAG4, "onEppLoginSuccess:" + myStoreId);
        Prefs.putString(myStoreId, token);
        Prefs.putBoolean("launch_epp_store", true);
        Prefs.putString("last_visited_epp_store", myStoreId);
        updateUserProfile(token);
    }

    @JavascriptInterface
    public void onEppLogoutSuccess(String myStoreId) {
        // Removing the token means the next buildEppUrl sends an empty jwt and getUserDetails
        // reports is_otp_login false.
        Logger.e(TAG4, "onEppLogoutSuccess:" + myStoreId);
        Prefs.putBoolean("launch_epp_store", false);
        Prefs.remove(myStoreId);
    }

    @JavascriptInterface
    public void onEppTokenValid() {
        Prefs.putBoolean("launch_epp_store", true);
    }

    @JavascriptInterface
    public void makeFullScreen(boolean full) {
        if (webView != null) {
            final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) webView.getLayoutParams();
            if (full) {
                params.topMargin = 0;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        webView.setLayoutParams(params);
                    }
                });

            } else {
                TypedValue tv = new TypedValue();
                if (getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
                    params.topMargin = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                else
                    params.topMargin = 0;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        webView.setLayoutParams(params);
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the toolbar again while the fragment is not in the foreground.
        if (getActivity() != null) ((DecoratorsActivity) getActivity()).setToolbarVisibility(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((DecoratorsActivity) getActivity()).setToolbarVisibility(false);
        }
    }
}
