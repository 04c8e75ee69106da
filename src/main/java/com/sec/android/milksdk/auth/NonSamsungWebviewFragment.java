/*
 * Fragment that hosts a WebView for either an OAuth2 sign-in or a password check, chosen by
 * webviewType, and turns the page's results into bus events. onCreate builds a Handler whose
 * messages show the page, show an error, or hide the spinner. onCreateView inflates the layout
 * named by the WebviewLayoutIds and, when the network is up, asks the handler to attach a
 * WebViewClient and load the start URL. That client intercepts result URLs: login data becomes
 * JSON, is saved through AccountManager and is posted as a LoginResultEvent, while validation
 * redirects yield a PasswordCheckEvent or a ValidationEvent. resultCode records the outcome so
 * that onDestroy can report a back-out to analytics.
 */
package com.sec.android.milksdk.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.sec.android.milksdk.auth.r.LoginResultEvent;
import com.sec.android.milksdk.auth.r.PasswordCheckEvent;
import com.sec.android.milksdk.auth.r.ValidationEvent;
import com.sec.android.milksdk.core.analytics.helpers.BaseAnalyticsHelper;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.platform.network.NetworkMonitor;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.LocaleUtil;
import com.sec.android.milksdk.core.util.RegionUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Set;

import com.sec.android.milksdk.core.ecomm.AppResourceIds;

import javax.inject.Inject;

/**
 * Fragment used for WebView-based login and password validation.
 */

@SuppressLint("ValidFragment")
public class NonSamsungWebviewFragment extends Fragment {
    /**
     * Determines how to combine URL query parameters with the end point URL.
     */
    public static enum WEBVIEW_TYPE {
        /**
         * The choice decides both the URL buildUrl produces and which redirects
         * shouldOverrideUrlLoading intercepts.
         */
        LOGIN, VALIDATION
    }

    final private static String TAG = "SamsungWebviewFragment";

    /**
     * 0 while no result is known, 1 after a successful login or password check, 2 after the user
     * closes the validation page; onDestroy reports a back cancel only for 0.
     */
    int resultCode = 0;

    /**
     * Injected at the end of onCreate, so these are null until then; onCreateView relies on
     * networkChecker being set.
     */
    @Inject
    NetworkMonitor networkChecker;
    @Inject
    BaseAnalyticsHelper analyticsHelper;

    private Handler messageHandler;

    protected WebviewLayoutIds listener;
    protected WEBVIEW_TYPE webviewType;
    protected String tokenValue;
    /**
     * When true, processLoginResponse2 pops the back stack and posts a PasswordCheckEvent; when
     * false, it only removes this fragment.
     */
    protected boolean popOnFinish;
    protected EventBus2 eventBus;

    private Context context;
    private WebView webView;
    private View loadingView;
    private View errorView;
    private TextView errorText;
    private View closeButton;

    public NonSamsungWebviewFragment() {
    }

    public static NonSamsungWebviewFragment newInstance(Context ctx) {
        NonSamsungWebviewFragment fragment = new NonSamsungWebviewFragment();
        // Kept for country-code lookups; onCreate falls back to the activity when this is null.
        fragment.context = ctx;
        // the SDK's own sign-in page, until a caller hands other ids in
        fragment.listener = new WebviewLayoutIds();
        fragment.listener.layoutId = AppResourceIds.webview_login;
        fragment.listener.webViewId = AppResourceIds.webview_login_page;
        fragment.listener.loadingViewId = AppResourceIds.webview_login_loading;
        fragment.listener.errorViewId = AppResourceIds.webview_login_error;
        fragment.listener.errorTextId = AppResourceIds.webview_login_error_text;
        fragment.listener.closeButtonId = AppResourceIds.webview_login_close;

        return fragment;
    }

    public boolean shouldPopOnFinish() {
        return this.popOnFinish;
    }

    public String stripPrefix(String url, String prefix) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(prefix) && url.startsWith(prefix)) {
            url = url.substring(prefix.length());
        }

        return url;
    }

    public void setPopOnFinish(boolean popOnFinish) {
        this.popOnFinish = popOnFinish;
    }

    public void setTokenValue(String token) {
        this.tokenValue = token;
    }

    public void setWebviewType(WEBVIEW_TYPE type) {
        webviewType = type;
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }

        // Uses the no-argument Handler constructor, so it is bound to the looper of the thread
        // running onCreate, which for fragments is the main thread.
        messageHandler = new Handler() {
            @Override
            public void handleMessage (Message msg) {
                switch (msg.what) {
                    // Shows the page and the spinner, then attaches the client and loads the start
                    // URL.
                    case 1:
                        if (webView != null) {
                            webView.setVisibility(View.VISIBLE);
                        }

                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }

                        setupWebView();
                        break;
                    // Swaps the page for the error view; arg1 is read as a string resource id for
                    // the message.
                    case 2:
                        webView.setVisibility(View.GONE);
                        loadingView.setVisibility(View.GONE);
                        errorView.setVisibility(View.VISIBLE);
                        errorText.setText(msg.arg1);
                        break;
                    // Hides only the spinner and leaves the page as it is.
                    case 3:
                        loadingView.setVisibility(View.GONE);
                        break;
                    default:
                }
            }
        };
        // Runs after the handler exists but before onCreateView, which needs networkChecker.
        ApplicationHolder.getAppComponent().inject(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every view comes from the ids in listener; a view the layout lacks stays null, which the
        // close-button and WebView checks allow for.
        View view = inflater.inflate(listener.layoutId, container, false);

        webView = (WebView) view.findViewById(listener.webViewId);
        loadingView = view.findViewById(listener.loadingViewId);
        errorView = view.findViewById(listener.errorViewId);
        errorText = (TextView) view.findViewById(listener.errorTextId);
        closeButton = view.findViewById(listener.closeButtonId);

        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    // do nothing.
                }
            });
        }

        if (webView != null) {
            webView.setVerticalScrollBarEnabled(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.setScrollBarStyle(0);

            WebSettings settings = webView.getSettings();
            // JavaScript must be on for onPageFinished's evaluateJavascript to read the token
            // field.
            settings.setJavaScriptEnabled(true);
        }

        // With no network nothing is loaded, and the views stay as they were inflated.
        if (networkChecker.isNetworkAvailable()) {
            messageHandler.sendEmptyMessage(1);
        }

        return view;
    }

    @Override
    public void onDestroy () {
        super.onDestroy();

        // Only a fragment destroyed with no recorded result counts as a back-out. Pending handler
        // messages are dropped so none of them runs after destruction.
        if (resultCode == 0)
            analyticsHelper.trackAuthCancel("back");
        messageHandler.removeCallbacksAndMessages(null);
    }

    @SuppressLint("JavascriptInterface")
    private void setupWebView () {
        Log.d(TAG, "initJavaScriptConsoleHack()");

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished (WebView view, String url) {
                Log.d(TAG, "WebViewClient.onPageFinished: " + url);

                // Every finished page hides the spinner and reads the OAuth2ResponseToken field by
                // script; pages without the field give null or the text null, which the callback
                // skips.
                loadingView.setVisibility(View.GONE);

                String js = "(function(){return document.getElementsByName(\"OAuth2ResponseToken\")[0].value;})();";

                view.evaluateJavascript(js, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue (String json) {
                        if (json != null && !json.equals("null")) {
                            // evaluateJavascript returns the value as a JSON string literal, so
                            // inner quotes arrive escaped. Removing the backslashes and cutting
                            // from the first { to the last } leaves the embedded object. Example:
                            // "{\"userId\":\"a\"}" becomes {"userId":"a"}.
                            json = json.replace("\\", "");
                            int index = json.indexOf("{");
                            int rindex = json.lastIndexOf("}");
                            String cleaned_json = json.substring(index, rindex + 1);
                            processLoginResponse2(cleaned_json);
                        }
                    }
                });
            }

            @Override
            public void onPageStarted (WebView view, String url, Bitmap favicon) {
                Log.d(TAG, "WebViewClient.onPageStarted: " + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {
                Log.d(TAG, "WebViewClient.shouldOverrideUrlLoading");

                // Returning true stops the WebView from loading the intercepted URL; any URL not
                // matched falls through to false and loads normally.
                if (webviewType == WEBVIEW_TYPE.LOGIN) {
                    // These URLs carry the JSON directly after the scheme.
                    if (url.startsWith("nativedata://")) {
                        String json = stripPrefix(url, "nativedata://");
                        Log.d(TAG, "nativedata received");
                        processLoginResponse2(json);

                        return true;
                    } else if (url.contains("signInSuccessOAuth2.do")) {
                        String json = queryToJson(url);
                        Log.d(TAG, "sign-in success data received");
                        processLoginResponse2(json);

                        return true;
                    } else if (url.contains("deviceInterfaceCloseOAuth2.do")) {
                        String strUrl = buildUrl(getAuthServerUrl());
                        view.loadUrl(strUrl);

                        return true;
                    }
                } else if (webviewType == WEBVIEW_TYPE.VALIDATION) {
                    // In validation mode only the close redirect is intercepted, and its URL text
                    // is checked by processValidationResponse.
                    if (url.contains("deviceInterfaceCloseOAuth2.do")) {
                        processValidationResponse(url);
                        return true;
                    }
                }

                return false;
            }
        });

        // Loaded after the client is attached, so even the first page's redirects pass through it.
        String strUrl = buildUrl(getAuthServerUrl());
        webView.loadUrl(strUrl);
    }

    /**
     * Handles the sign-in result returned by the web view.
     */
    private void processLoginResponse2 (String json) {
        Log.d(TAG, "processLoginResponse()");

        // Set only on the success branch and read by the finally block to report the outcome.
        boolean loginSucceeded = false;
        try {
            JSONObject jsonBuilder = new JSONObject(json);

            // A response with an error key yields a failed LoginResultEvent without an account.
            if (jsonBuilder.has("error")) {
                String message = "processLoginResponse error:" + jsonBuilder.optString("error") + ", error code:" + jsonBuilder.optString("error_code") + ", error description:" + jsonBuilder.optString("error_description");
                Log.e(TAG, message);

                LoginResultEvent.LoginResultBuilder builder = new LoginResultEvent.LoginResultBuilder();
                builder.account = null;
                builder.success = false;
                eventBus.post(new LoginResultEvent(builder));
            } else {
                // optString and optLong give an empty string or 0 for a missing key, so an
                // incomplete response still counts as a success here.
                String close = jsonBuilder.optString("close");
                String closedAction = jsonBuilder.optString("closedAction");
                String userId = jsonBuilder.optString("userId");
                String inputEmailId = jsonBuilder.optString("inputEmailID");
                String accessToken = jsonBuilder.optString("access_token");
                String refreshToken = jsonBuilder.optString("refresh_token");
                // The API server URL and app id are fixed values, not read from the response.
                String apiServerUrl = "api.auth.example";
                String authServerUrl = jsonBuilder.optString("auth_server_url");
                String appId = "YOUR_APP_ID";
                long accessTokenExpireTime = jsonBuilder.optLong("access_token_expires_in");
                long refreshTokenExpireTime = jsonBuilder.optLong("refresh_token_expires_in");

                Log.d(TAG, "processLoginResponse access token:***, userId (guid):" + userId + ", email:" + inputEmailId + ", access token:***, refresh token:***, close:" + close + ", closedAction:" + closedAction + ", access token expiration:" + accessTokenExpireTime + ", refresh expiration:" + refreshTokenExpireTime + ", auth_server_url:" + authServerUrl + ", api_server_url:" + apiServerUrl + ", app_id:" + appId);

                AuthAccount info = new AuthAccount();
                info.setEmail(inputEmailId);
                info.setUserId(userId);
                info.setAccessToken(accessToken);
                info.setCountryCode(getCountryCode(context));
                info.setRefreshToken(refreshToken);
                info.setTokenExpired(false);
                info.setLoggedIn(true);
                info.setAuthServerUrl(authServerUrl);
                info.setApiServerUrl(apiServerUrl);
                info.setAppId(appId);

                // The account is also persisted through AccountManager, while the AuthAccount
                // built above travels only inside the event.
                AccountManager.saveAccount(inputEmailId, accessToken, refreshToken, userId, getCountryCode(context), authServerUrl, apiServerUrl, true, true);

                LoginResultEvent.LoginResultBuilder builder = new LoginResultEvent.LoginResultBuilder();
                builder.account = info;
                builder.success = true;
                eventBus.post(new LoginResultEvent(builder));
                loginSucceeded = true;
            }
        } catch (JSONException je) {
            Log.e(TAG, je.getMessage(), je);
        } finally {
            // Runs on every outcome. In pop mode it pops the back stack and posts a
            // PasswordCheckEvent with the outcome, updating resultCode and analytics only on
            // success; otherwise it removes this fragment through the activity's fragment manager.
            if (shouldPopOnFinish()) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }

                PasswordCheckEvent.PasswordCheckBuilder builder = new PasswordCheckEvent.PasswordCheckBuilder();
                builder.success = loginSucceeded;
                eventBus.post(new PasswordCheckEvent(builder, -1L));
                if (loginSucceeded) {
                    resultCode = 1;
                    analyticsHelper.trackAuthSuccess();
                }
            } else {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.remove(this);
                transaction.commit();
            }
        }
    }

    private void processValidationResponse (String json) {
        // Matches plain substrings of the redirect URL. A URL with
        // closedAction=passwordCheckSuccess and result=true pops the stack and posts a successful
        // PasswordCheckEvent. A URL with close=true but no passwordCheckSuccess pops through the
        // activity, posts a ValidationEvent and records a cancel. A passwordCheckSuccess URL
        // without result=true does nothing.
        if (json.contains("closedAction=passwordCheckSuccess")) {
            if (json.contains("result=true")) {
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }

                PasswordCheckEvent.PasswordCheckBuilder builder = new PasswordCheckEvent.PasswordCheckBuilder();
                builder.success = true;
                PasswordCheckEvent event = new PasswordCheckEvent(builder, -1L);
                eventBus.post(event);
                resultCode = 1;
                analyticsHelper.trackAuthSuccess();
            }
        } else {
            if (json.contains("close=true")) {
                getActivity().getSupportFragmentManager().popBackStack();
                ValidationEvent event = new ValidationEvent(new ValidationEvent.ValidationBuilder(), -1L);
                eventBus.post(event);
                resultCode = 2;
                analyticsHelper.trackAuthCancel("canceled");
            }
        }
    }

    protected String getAuthServerUrl () {
        // Staging builds get the staging service id; the returned value becomes the serviceID
        // parameter in buildUrl.
        if (RegionUtil.isStaging()) {
            return AuthConfig.getStagingServiceId();
        } else {
            return AuthConfig.getServiceId();
        }
    }

    protected String buildUrl (String strAuthServerUrl) {
        String retValue = null;

        // Returns null when webviewType was never set. The login URL requests an access token, and
        // the validation URL carries tokenValue, which String.format writes as the text null if it
        // was never set.
        if (this.webviewType == WEBVIEW_TYPE.LOGIN) {
            String fmt = "https://account.example/mobile/account/check.do?serviceID=%s&actionID=StartOAuth2&countryCode=%s&languageCode=%s&accessToken=Y&returnType=javascript";
            retValue = String.format(fmt, strAuthServerUrl, getCountryCode(context), getLanguageCode());
        } else if (this.webviewType == WEBVIEW_TYPE.VALIDATION) {
            String fmt = "https://account.example/mobile/account/check.do?serviceID=%s&actionID=PasswordCheckOAuth2&countryCode=%s&languageCode=%s&tokenValue=%s&returnType=javascript";
            retValue = String.format(fmt, strAuthServerUrl, getCountryCode(context), getLanguageCode(), tokenValue);
        }

        return retValue;
    }

    protected static String getCountryCode (Context context) {
        LocaleUtil.init(context);
        String countryCode = LocaleUtil.getCountryCode();

        // A null or empty locale country falls back to US.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "US";
        }

        return countryCode;
    }

    /**
     * Always English, whatever the device locale.
     */
    protected static String getLanguageCode () {
        return "en";
    }

    private String queryToJson (String input) {
        // Each query parameter becomes a string field, and a repeated name keeps only its first
        // value; empty input or a parse failure leaves the object empty, so {} is returned.
        // Example: ...?userId=u1&close=true gives an object with userId "u1" and close "true".
        JSONObject jsonParam = new JSONObject();

        if (!TextUtils.isEmpty(input)) {
            try {
                Uri uri = Uri.parse(input);
                Set<String> qsNames = uri.getQueryParameterNames();

                for (String qName : qsNames) {
                    try {
                        String qValue = uri.getQueryParameter(qName);
                        jsonParam.put(qName, qValue);
                    } catch (JSONException je) {
                        Log.e(TAG, je.getMessage(), je);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }

        return jsonParam.toString();
    }
}
