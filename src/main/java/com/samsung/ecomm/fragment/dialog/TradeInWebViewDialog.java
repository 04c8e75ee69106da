/*
 * Shows a trade-in selection page in a WebView and passes the option picked there to a listener.
 * newInstance stores the page URL in the arguments. onCreateView sets up the WebView, shows a
 * spinner and loads that URL, and a page-finished hook hides the spinner again. The page reports
 * its choice through the EcommAndroidClient JavaScript bridge, which moves to the UI thread,
 * closes the dialog and then calls the listener. The back key walks the WebView history first and
 * closes the dialog once no history is left.
 */
package com.samsung.ecomm.fragment.dialog;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.samsung.ecomm.global.in.R;
import com.samsung.ecomm.view.ECommWebView;
import com.sec.android.milksdk.core.net.ecom.EcomUtil;

import com.samsung.oep.util.StringUtils;

@Deprecated
public class TradeInWebViewDialog extends ECommWebViewDialogFragment {
    public static final String TAG5 = com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog.class.getSimpleName();
    private View.OnKeyListener keyListener;
    private View loadingView;
    private TradeInWebViewDialog.TradeInSelectionListener listener;

    private void dispatchSelection(String selection) {
        // Closing happens before the callback, so the listener runs with the dialog already
        // closing. With no listener set, the selection is dropped after the close.
        this.close();
        TradeInWebViewDialog.TradeInSelectionListener tradeInSelectionListener = this.listener;
        if (tradeInSelectionListener != null) {
            tradeInSelectionListener.onSelected(selection);
        }

    }

    private void initWebView(View rootView) {
        this.webView = (ECommWebView) rootView.findViewById(R.id.webview);
        this.loadingView = rootView.findViewById(R.id.loading_progress);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this object's @JavascriptInterface methods to page scripts under the name
        // EcommAndroidClient.
        this.webView.addJavascriptInterface(this, "EcommAndroidClient");
        this.webView.getSettings().setUserAgentString(EcomUtil.getUserAgent(this.getContext()));
        this.webView.getSettings().setLoadsImagesAutomatically(true);
        // Pages are fetched from the network on each load instead of being served from the cache.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.keyListener = (view, keyCode, event) -> {
            boolean handled = false;
            // Handling only the back key's key-up keeps one press from acting twice.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                handled = true;
                // Example: after the user follows one link inside the page, the first back press
                // returns to the selection page and the second closes the dialog.
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                } else {
                    this.close();
                }
            }

            return handled;
        };
        this.webView.setOnKeyListener(this.keyListener);
    }

    private void loadSelectionUrl(String url) {
        this.webView.loadUrl(url);
        // The client is installed right after loadUrl. Its onPageFinished hides the spinner after
        // every page load, including later navigations inside the WebView.
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    public static com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog newInstance(String selectionUrl) {
        com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog f = new com.samsung.ecomm.fragment.dialog.TradeInWebViewDialog();
        Bundle args = new Bundle();
        args.putString("selection_url", selectionUrl);
        f.setArguments(args);
        return f;
    }

    public void setListener(TradeInWebViewDialog.TradeInSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = inflater.inflate(R.layout.fragment_trade_in_webview_dailog, viewGroup, false);
        this.initWebView(rootView);
        this.loadingView.setVisibility(View.VISIBLE);
        if (this.getArguments() != null) {
            String selectionUrl = this.getArguments().getString("selection_url");
            // With a missing or empty URL nothing is loaded and the spinner stays visible.
            if (!StringUtils.isEmpty(selectionUrl)) {
                this.loadSelectionUrl(selectionUrl);
            }
        }

        return rootView;
    }

    @JavascriptInterface
    public void onTradeInSelected(String selection) {
        // Bridge calls arrive off the UI thread, so the work is posted to it. With no activity
        // attached, or with an empty selection, the call is ignored.
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(() -> {
                if (!StringUtils.isEmpty(selection)) {
                    this.dispatchSelection(selection);
                }

            });
        }

    }

    public interface TradeInSelectionListener {
        void onSelected(String selection);
    }

    /** The product page's name for the selection listener. */
    public interface Listener extends TradeInSelectionListener {
    }
}
