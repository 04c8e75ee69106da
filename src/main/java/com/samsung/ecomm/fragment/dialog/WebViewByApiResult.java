/*
 * Shows a terms page inside a WebView screen whose HTML comes from an API result rather than from
 * a URL. onCreateView configures the WebView and installs a back-key handler, then either restores
 * saved state or loads an argument URL. onViewCreated asks the activity-scoped AccountsViewModel
 * for the terms and observes the result. It toggles the loading state, renders the first entry's
 * HTML and title, or shows the error and pops the screen. Page scripts can use the
 * EcommAndroidClient bridge to recolour the WebView background and change top margins, with each
 * view change posted to the main thread. The back-key flags, fragmentHost, savedState and webView
 * all come from ECommWebViewFragment.
 */
package com.samsung.ecomm.fragment.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.ecom.net.ecom.api.model.EcomSamsungCarePremiumCareTnc;
import com.samsung.ecomm.ECommApp;
import com.samsung.ecomm.fragment.ECommWebViewFragment;
import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.view.ECommWebView;
import com.samsung.shop.utilities.ApiResult;
import com.samsung.shop.viewmodels.AccountsViewModel;
import com.samsung.shop.viewmodels.factory.ViewModelFactory;
import com.sec.android.milksdk.core.util.AndroidUtils;
import com.sec.android.milksdk.core.util.AppUtils;
import com.sec.android.milksdk.util.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewByApiResult extends ECommWebViewFragment {
    public static final String TAG6 = com.samsung.ecomm.fragment.dialog.WebViewByApiResult.class.getSimpleName();
    protected RelativeLayout headerLayout;
    /**
     * The view model is built with this factory in onViewCreated, so the factory must be non-null
     * by then; the injection call in onAttach runs earlier in the lifecycle.
     */
    public ViewModelFactory viewModelFactory2;
    AccountsViewModel viewModel;
    /**
     * The WebView this screen drives. It is also assigned to the inherited webView at the end of
     * onCreateView, so base-class code acts on the same view.
     */
    protected ECommWebView webView3;
    private String url;
    /**
     * Holds the name of the first terms entry. While it is null or empty, getTitle falls back to
     * the default terms title.
     */
    private String title2;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ECommApp.getAppComponent().injectWebViewByApiResult(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.webview_with_api, container, false);
        this.webView3 = rootView.findViewById(R.id.webview1);
        this.webView3.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.webView3.getSettings().setJavaScriptEnabled(true);
        this.webView3.getSettings().setDomStorageEnabled(true);
        this.webView3.getSettings().setUserAgentString(ECommWebViewFragment.buildUserAgent(this.getContext()));
        this.webView3.getSettings().setLoadsImagesAutomatically(true);
        // Caching follows AppUtils.isCacheEnabled(), which chooses between two WebSettings cache
        // modes.
        this.webView3.getSettings().setCacheMode(AppUtils.isCacheEnabled() ? -1 : 2);
        this.webView3.setWebViewClient(new ECommWebViewFragment.WebViewPageClient());
        this.webView3.clearCache(false);
        this.webView3.addJavascriptInterface(this, "EcommAndroidClient");
        this.webView3.setOnScrollListener(this);
        // Alpha 0 keeps the WebView transparent until a page script sets a colour through
        // changeWebViewBackground.
        this.webView3.setBackgroundColor(Color.argb(0, 0, 0, 0));
        this.webView3.setWebChromeClient(this.chromeClient);
        this.keyListener = new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the back key's key-up is handled, and every such press is consumed. The
                // branches are tried in order: a confirmation overlay, then the page's back
                // callback. After those, unless exitOnBack forces a close, the screen hides, goes
                // back in the WebView history, or closes.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Logger.e(ECommWebViewFragment.TAG, "Back Key Pressed mConfirm = " + confirmOnBack);
                    if (confirmOnBack) {
                        DialogBase confirmOverlay = new ConfirmOverlay();
                        // The overlay reports the user's choice back to this fragment, which is
                        // passed in as its option listener.
                        confirmOverlay.setOptionDialogListener(com.samsung.ecomm.fragment.dialog.WebViewByApiResult.this);
                        fragmentHost.overlay(confirmOverlay, null);
                    } else if (backCallback != null && !backCallback.isEmpty()) {
                        // Let the page handle the back press through its registered callback.
                        (new Handler(Looper.getMainLooper())).post(new Runnable() {
                            @Override
                            public void run() {
                                // The script runs on the main thread and is skipped while the
                                // inherited webView is still null. Example: a callback named
                                // onBack runs javaScript:onBack() through evaluateJavascript where
                                // that is supported, and otherwise as a javascript: URL.
                                if (webView != null) {
                                    Logger.e(ECommWebViewFragment.TAG, "calling callback = " + backCallback);
                                    if (AndroidUtils.supportsEvaluateJavascript) {
                                        webView3.evaluateJavascript("javaScript:" + backCallback + "()", null);
                                    } else {
                                        webView3.loadUrl("javaScript:" + backCallback + "()");
                                    }

                                }
                            }
                        });
                    } else if (!exitOnBack) {
                        if (hideOnBack) {
                            hide();
                        } else if (webView3.canGoBack()) {
                            webView3.goBack();
                            title = null;
                        } else {
                            close();
                        }
                    } else {
                        close();
                    }

                    handled = true;
                }

                return handled;
            }
        };
        this.webView3.setOnKeyListener(this.keyListener);
        this.setHasOptionsMenu(true);
        // Saved WebView state takes priority. Only a fresh start loads the URL_KEY argument, and
        // geolocation is turned on first when LOCATION_KEY is true.
        if (this.savedState != null) {
            this.webView3.restoreState(this.savedState);
        } else {
            Bundle args = this.getArguments();
            if (args != null && !TextUtils.isEmpty(args.getString(ECommWebViewFragment.URL_KEY))) {
                if (args.getBoolean(ECommWebViewFragment.LOCATION_KEY)) {
                    this.enableGeolocation();
                }

                this.currentUrl = args.getString(ECommWebViewFragment.URL_KEY);
                this.webView3.loadUrl(this.currentUrl);
            }
        }

        this.webView = this.webView3;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.hasCustomView()) {
            this.hideCustomView();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the same AccountsViewModel instance is shared with other
        // fragments of that activity.
        this.viewModel = (new ViewModelProvider(this.requireActivity(), this.viewModelFactory2)).get(AccountsViewModel.class);
        // Without a url argument, url stays null and is still passed to getTermsAndConditions.
        if (this.getArguments() != null && this.getArguments().containsKey("url")) {
            this.url = this.getArguments().getString("url");
        }

        // Observing with the view lifecycle owner stops updates once this fragment's view is
        // destroyed. A result that is none of the three ApiResult types is ignored.
        this.viewModel.getTermsAndConditions(this.url).observe(this.getViewLifecycleOwner(), result -> {
            if (result instanceof ApiResult.Loading) {
                this.setLoading(true);
            } else if (result instanceof ApiResult.Success) {
                this.setLoading(false);
                this.showTerms(result.getData());
            } else if (result instanceof ApiResult.Error) {
                this.setLoading(false);
                this.onLoadError(result.getErrorMessage());
            }

        });
    }

    private void onLoadError(String error) {
        this.setLoading(false);
        Toast.makeText(this.getActivity(), error, Toast.LENGTH_LONG).show();
        if (this.getActivity() != null) {
            // After showing the error the screen is popped off the navigation back stack (MainActivity
            // hosts it in its graph) to leave this screen.
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack();
        }

    }

    private void showTerms(List<EcomSamsungCarePremiumCareTnc> data) {
        this.setLoading(false);
        // Only the first entry is used: its content is the HTML, and its name becomes both the
        // toolbar title and this screen's title. A null or empty list is logged with a stack
        // trace, and the WebView keeps whatever it was showing.
        if (data != null && data.size() > 0) {
            String htmlString = data.get(0).data.content;
            this.title2 = data.get(0).data.name;
            this.fragmentHost.setToolbarTitle(this.title2);
            // With null base and history URLs, the HTML is loaded as inline text/html decoded as
            // UTF-8.
            this.webView3.loadDataWithBaseURL((String) null, htmlString, "text/html", "utf-8", (String) null);
        } else {
            Log.e(TAG6, "NO Url Found.", (new Throwable()).fillInStackTrace());
        }

    }

    @Override
    protected String getTitle() {
        // Example: before showTerms stores a name, or when the name is empty, the localized
        // terms_and_conditions_title string is returned.
        return TextUtils.isEmpty(this.title2) ? this.getResources().getString(R.string.terms_and_conditions_title) : this.title2;
    }

    @JavascriptInterface
    public void changeWebViewBackground(String json) {
        // Bridge calls run off the UI thread, so the colour change is posted to the main looper.
        // Example: {"a":128.6,"r":255,"g":0,"b":0} gives a half-transparent red, because alpha is
        // read as a double and truncated to 128. Bad JSON or a missing key is printed and leaves
        // the background unchanged.
        if (this.webView3 != null) {
            (new Handler(Looper.getMainLooper())).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject res = new JSONObject(json);
                        webView3.setBackgroundColor(Color.argb((int) res.getDouble("a"), res.getInt("r"), res.getInt("g"), res.getInt("b")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    @JavascriptInterface
    public void makeFullScreen(boolean fullScreen) {
        if (this.webView3 != null) {
            // The margin is set on this params object on the calling thread. The same object is
            // then reapplied on the main thread so the WebView is laid out again.
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.webView3.getLayoutParams();
            if (fullScreen) {
                layoutParams.topMargin = 0;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        webView3.setLayoutParams(layoutParams);
                    }
                });
            } else {
                TypedValue tv = new TypedValue();
                // Leaving full screen sets the top margin to the theme attribute's dimension in
                // pixels, or to 0 when the theme does not resolve it; full screen always uses 0.
                layoutParams.topMargin = this.getContext().getTheme().resolveAttribute(16843499, tv, true) ? TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics()) : 0;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        webView3.setLayoutParams(layoutParams);
                    }
                });
            }
        }

    }

    @Override
    @JavascriptInterface
    public void makeHeaderVisible(boolean visible) {
        if (this.headerLayout != null) {
            // Mirrors makeFullScreen for the header: visible uses the theme dimension as the top
            // margin and hidden uses 0. Nothing happens while headerLayout is null.
            final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.headerLayout.getLayoutParams();
            if (visible) {
                TypedValue tv = new TypedValue();
                layoutParams.topMargin = this.getContext().getTheme().resolveAttribute(16843499, tv, true) ? TypedValue.complexToDimensionPixelSize(tv.data, this.getResources().getDisplayMetrics()) : 0;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setLayoutParams(layoutParams);
                    }
                });
            } else {
                layoutParams.topMargin = 0;
                (new Handler(Looper.getMainLooper())).post(new Runnable() {
                    @Override
                    public void run() {
                        headerLayout.setLayoutParams(layoutParams);
                    }
                });
            }
        }

    }
}
