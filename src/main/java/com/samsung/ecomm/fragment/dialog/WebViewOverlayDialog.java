/*
 * Shows a web page in an overlay fragment and routes the back key, the toolbar's navigation button
 * and page script through one back-handling path. onCreateView builds and configures the WebView,
 * loads a page from the arguments or restores saved state, and registers a receiver that pushes
 * sign-in and auth results into the page. onActivityCreated, which Android calls after
 * onCreateView, reads the promo arguments and may load a terms URL into the same view. Page script
 * calls the methods exposed under "EcommAndroidClient" to recolor the background and move the web
 * view or header. Those calls arrive off the UI thread, so each view change is posted to the main
 * looper.
 */
package com.samsung.ecomm.fragment.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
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
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.samsung.ecomm.fragment.ECommWebViewFragment;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.view.ECommWebView;
import com.samsung.revamp.ui.humbugermenu.HumbugerMenuFragment;
import com.samsung.shop.ui.profile.ProfileFragment;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewOverlayDialog extends ECommWebViewFragment {


    /**
     * These are bundle keys read in onActivityCreated. The class-name prefix keeps them apart from
     * keys that other fragments put in the same arguments.
     */
    public static final String termsUrlKey = WebViewOverlayDialog.class.getName() + ".KEY_TERMS_URL1";
    public static final String originKey = WebViewOverlayDialog.class.getName() + ".KEY_ORIGIN";
    public static final String isRedeemableKey = WebViewOverlayDialog.class.getName() + ".ISREDEEMABLE";
    public static final String promoIdKey = WebViewOverlayDialog.class.getName() + ".PROMOID";


    /**
     * Only the presence of this key matters; its value is never read. When present, the terms URL
     * is not loaded in onActivityCreated.
     */
    public static String lazyLoadKey = "lazyLoadWebViewKey";

    protected ECommWebView webView2;
    /**
     * Set only when the origin argument equals SAMSUNG_FINANCE_KEY. Back presses that would
     * otherwise call the page's JavaScript callback then close the overlay.
     */
    private boolean originOverlay = false;
    protected RelativeLayout headerLayout;
    private boolean lazyLoad = false;
    private String termsUrl = null;

    private boolean isRedeemable = false;
    private String promoId = null;

    /**
     * The checks run in priority order and only the first match acts: confirmation dialog, page
     * callback, exit, hide, web history, and finally close. The method always returns true, so the
     * key listener always consumes the back key.
     */
    private boolean handleBackPress() {

        if (confirmOnBack) {
            DialogBase f = new ConfirmOverlay();
            f.setOptionDialogListener(this);
            fragmentHost.overlay(f, null);
        } else if (backCallback != null && !backCallback.isEmpty()) {
            // The callback is posted to the main looper because this method is also reached from
            // the toolbar click and key listener. The webView null check inside makes it do
            // nothing until onCreateView has assigned webView.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (webView != null) {
                        if (originOverlay) {
                            close();
                        } else {

                            if (AndroidUtils.isKitKatOrLater) {
                                webView2.evaluateJavascript("javaScript:" + backCallback + "()", null);
                            } else {
                                webView2.loadUrl("javaScript:" + backCallback + "()");
                            }
                        }

                    }
                }
            });
        } else if (exitOnBack) {
            close();
        } else if (hideOnBack)
            hide();
        else if (webView2.canGoBack()) {
            // Going back one history entry keeps the overlay open. Clearing title lets the
            // previous page's title be set again.
            webView2.goBack();
            title = null;
        } else {
            close();
        }
        return true;

    }


    /**
     * Load the terms URL which is passed as a part of Bundle Arguments
     *
     * @param url
     */
    private void loadPromoUrl(String url) {
        // A null URL loads nothing. A non-empty promoId adds three query parameters, with promoId
        // used as the coupon code too. For example, "/terms" with promoId "P1" and isRedeemable
        // true becomes "/terms?isRedeemable=true&promoId=P1&couponCode=P1".
        if (url != null) {
            if (!TextUtils.isEmpty(promoId)) {
                url += "?isRedeemable=" + isRedeemable + "&promoId=" + promoId + "&couponCode=" + promoId;
            }
            webView2.loadUrl(url);
        }
    }

    private void applyWebViewBackground() {

        Bundle b = getArguments();
        if (b != null) {
            String origin = b.getString(ECommWebViewFragment.ORIGIN_KEY);
            // Redemption offers get an opaque white background. Every other case, including
            // missing arguments, falls through to a fully transparent background so the content
            // behind the overlay shows through.
            if (origin != null && origin.equals("RedemptionOffer")) {
                webView2.setBackgroundColor(Color.WHITE);
                return;
            }
        }
        webView2.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
    }

    @Override
    protected String getTitle() {
        String s;
        // Each static flag is consumed once. A "yes" profile flag is reset to "no", and a chosen
        // menu title is reset to "", so the next call falls back to defaultTitle unless something
        // sets them again.
        if (ProfileFragment.profileFlag != null && ProfileFragment.profileFlag.equalsIgnoreCase("yes")) {
            ProfileFragment.profileFlag = "no";
            s = getString(R.string.my_page);
        } else if (!"".equals(HumbugerMenuFragment.Companion.getSelectedMenuTitle())) {
            s = HumbugerMenuFragment.Companion.getSelectedMenuTitle();
            HumbugerMenuFragment.Companion.setSelectedMenuTitle("");
        } else {
            s = defaultTitle;
        }
        return s;
    }


    @SuppressWarnings("unused")
    @JavascriptInterface
    public void changeWebViewBackground(final String colorJson) {
        if (webView2 != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {

                    try {
                        JSONObject jsb = new JSONObject(colorJson);

                        int alpha = (int) jsb.getDouble("a");

                        int red = jsb.getInt("r");

                        int green = jsb.getInt("g");

                        int blue = jsb.getInt("b");
                        webView2.setBackgroundColor(Color.argb(alpha, red, green, blue));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @SuppressWarnings("unused")
    @JavascriptInterface
    public void makeFullScreen(boolean fullScreen) {
        if (webView2 != null) {
            // The layout params object is changed on the calling thread but applied in a
            // main-thread post. setLayoutParams is what triggers the relayout.
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) webView2.getLayoutParams();
            if (fullScreen) {
                lp.topMargin = 0;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView2.setLayoutParams(lp);
                    }
                });
            } else {
                TypedValue tv = new TypedValue();
                // Non-fullscreen mode pushes the web view down by the theme's action bar height in
                // pixels. For example, 56dp at density 3 gives 168px. If the attribute does not
                // resolve, the margin is 0, which looks the same as fullscreen.
                if (this.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    lp.topMargin = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                } else {
                    lp.topMargin = 0;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        webView2.setLayoutParams(lp);
                    }
                });
            }
        }
    }

    @Override
    @JavascriptInterface
    public void makeHeaderVisible(boolean makeVisible) {
        // When avoidHeaderInvisible is set, this returns before both the show and the hide branch,
        // so the header margin stays as it is.
        if (avoidHeaderInvisible)
            return;
        if (headerLayout != null) {
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams();
            if (makeVisible) {
                TypedValue tv = new TypedValue();
                if (this.getContext().getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    lp.topMargin = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                } else {
                    lp.topMargin = 0;
                }
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setLayoutParams(lp);
                    }
                });
            } else {
                lp.topMargin = 0;
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setLayoutParams(lp);
                    }
                });
            }
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // lazyLoad is true whenever the key is present, whatever its value.
            lazyLoad = getArguments().containsKey(lazyLoadKey) && getArguments().containsKey(lazyLoadKey);
            termsUrl = getArguments().getString(termsUrlKey);
            isRedeemable = getArguments().getBoolean(isRedeemableKey);
            promoId = getArguments().getString(promoIdKey);

            if (getArguments().containsKey(originKey)) {
                String origin = getArguments().getString(originKey);
                if (origin != null && origin.equals(ECommWebViewFragment.SAMSUNG_FINANCE_KEY)) {
                    originOverlay = true;
                }
            }
        }
        // webView2 already exists here because onCreateView runs before onActivityCreated. A page
        // loaded from URL_KEY in onCreateView can therefore be replaced by the terms URL.
        if (!lazyLoad)
            loadPromoUrl(termsUrl);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkout_dialog, container, false);
        webView2 = view.findViewById(R.id.webview1);
        headerLayout = view.findViewById(R.id.dialog_scrim);
        mainContentLayout = view.findViewById(R.id.ecomm_webview_main_content);
        fullscreenContainer = headerLayout;
        // Autoplaying media, JavaScript and DOM storage are enabled because the hosted pages rely
        // on scripts. The cache mode follows the app-wide cache switch.
        webView2.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView2.getSettings().setJavaScriptEnabled(true);
        webView2.getSettings().setDomStorageEnabled(true);
        webView2.getSettings().setUserAgentString(ECommWebViewFragment.buildUserAgent(getContext()));
        webView2.getSettings().setLoadsImagesAutomatically(true);
        webView2.getSettings().setSupportMultipleWindows(true);
        webView2.getSettings().setCacheMode(AppUtils.isCacheEnabled() ?
                WebSettings.LOAD_DEFAULT
                : WebSettings.LOAD_NO_CACHE);
        webView2.setWebViewClient(new ECommWebViewFragment.WebViewPageClient());
        webView2.clearCache(false);
        // Page script can call this fragment's @JavascriptInterface methods, such as
        // makeFullScreen, through window.EcommAndroidClient.
        webView2.addJavascriptInterface(this, "EcommAndroidClient");
        webView2.setOnScrollListener(this);
        applyWebViewBackground();
        webView2.setWebChromeClient(chromeClient);

        keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Acting only on ACTION_UP keeps one back press from being handled twice, once for
                // key down and once for key up.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger.e(ECommWebViewFragment.TAG,
                            "Back Key Pressed mConfirm = " + confirmOnBack);

                    handled = handleBackPress();
                }
                return handled;
            }
        };
        webView2.setOnKeyListener(keyListener);

        setHasOptionsMenu(true);

        // Restoring saved state takes precedence. The arguments' URL and hamburger flag are read
        // only on a fresh start.
        if (savedState != null) {
            webView2.restoreState(savedState);
        } else {
            Bundle b = getArguments();
            if (b != null && b.containsKey(HAMBURGER_ICON_KEY)) {
                hamburgerIcon = b.getBoolean(HAMBURGER_ICON_KEY, false);
            }
            if (b != null && !TextUtils.isEmpty(b.getString(URL_KEY))) {
                if (b.getBoolean(LOCATION_KEY))
                    enableGeolocation();
                this.currentUrl = b.getString(URL_KEY);
                webView2.loadUrl(currentUrl);
            }
        }
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equalsIgnoreCase("userprofile_login_success")) {
                    final String email = intent.getStringExtra("email");
                    if (email != null && webView != null) {
                        // escape the value so it stays inside the JavaScript string literal
                        final String safeEmail = email.replace("\\", "\\\\").replace("'", "\\'");
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Both scripts run in order: first the page is told the sign-in
                                // succeeded, then it gets the email. Older platforms fall back to
                                // javascript: URLs, which return no result.
                                if (AndroidUtils.isKitKatOrLater && webView != null) {
                                    webView2.evaluateJavascript("window.signInSuccess('true')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            Logger.e(TAG, "signInSuccess calling callback2");
                                        }
                                    });
                                    webView2.evaluateJavascript("receiveEmail('" + safeEmail + "')", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String s) {
                                            Logger.e(TAG, "receiveEmail called");
                                        }
                                    });
                                } else {
                                    Logger.e(TAG, "signInSuccess calling callback");
                                    webView2.loadUrl("javaScript:window.signInSuccess('true')");
                                    webView2.loadUrl("javaScript:receiveEmail('" + safeEmail + "')");
                                }
                            }
                        });
                    }
                } else if (intent.getAction().equals("com.sec.android.milksdk.auth.ECOM_AUTH")) {
                    String jwtToken = intent.getStringExtra("jwt_token");
                    String error = intent.getStringExtra("error");

                    boolean isSigned = intent.getBooleanExtra("signed", false);
                    String siteId = intent.getStringExtra("siteid");
                    // This passes the auth broadcast's token, error, signed flag and site id
                    // through to the base class unchanged. A missing signed extra counts as false.
                    notifyEcomAuth(error, isSigned, jwtToken, siteId);
                }
            }
        };

        IntentFilter broadcastFilter = new IntentFilter("userprofile_login_success");
        broadcastFilter.addAction("com.sec.android.milksdk.auth.ECOM_AUTH");
        // Registering the receiver as not exported means only broadcasts from inside this app
        // reach it. It is registered on the activity, so it lives as long as that registration
        // does.
        ContextCompat.registerReceiver(getActivity(), broadcastReceiver, broadcastFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        referralMediator.addListener(this);

        // webView is assigned last. The receiver and the back runnable check webView, so before
        // this line they skip their JavaScript calls.
        webView = webView2;


        Toolbar toolbar = fragmentHost.getToolbar();
        // With a hamburger icon, the toolbar keeps its existing navigation behavior. Otherwise its
        // navigation button goes through the same back handling as the hardware key.
        if (!hamburgerIcon && toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBackPress();
                }
            });
        }
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A custom view shown through the WebView (its fullscreen content, placed in
        // fullscreenContainer) is dismissed on stop so it does not remain when the fragment
        // returns.
        if (hasCustomView()) {
            hideCustomView();
        }
    }

}
