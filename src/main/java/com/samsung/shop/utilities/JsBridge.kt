/*
 * Exposes two methods to a web view's script through @JavascriptInterface. OnAnalyticsEvent only
 * logs payloads that are non-empty and not the text "undefined". close passes stopLoading to the
 * main looper.
 */
package com.samsung.shop.utilities

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.sec.android.milksdk.util.Logger

/**
 * The script interface ("EcommAndroidClient") of the hidden web view that loads the web shop's
 * resources ahead of time: the page reports its analytics events and closes itself.
 */
class JsBridge(private val context: Context, private val webView: WebView) {

    @JavascriptInterface
    fun OnAnalyticsEvent(json: String?) {
        if (!json.isNullOrEmpty() && !json.equals("undefined", ignoreCase = true)) {
            Logger.logMessage(TAG, "analytics event from the hidden web view: $json")
        }
    }

    /** The page is done: the hidden view stops loading. */
    @JavascriptInterface
    fun close() {
        // Script-interface calls arrive on a background thread, and WebView methods must run on
        // the main thread.
        Handler(Looper.getMainLooper()).post { webView.stopLoading() }
    }

    companion object {
        private const val TAG = "JsBridge"
    }
}
