/*
 * Keeps one Firebase Performance trace per tracked screen in a lazily created singleton. Each
 * start method returns at once when performance collection is disabled. Otherwise it creates a
 * trace named after the TraceTypes constant, tags it with LOGIN_TYPE and LAUNCH_TYPE, stores it in
 * that screen's field and starts it. stopTrace stops the stored trace and nulls the field, so a
 * stop with nothing started, or a second stop, does nothing. A new start replaces whatever trace
 * the field held.
 */
package com.samsung.ecomm.util;

import android.text.TextUtils;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.samsung.shop.utilities.AccountStateHelper;
import com.sec.android.milksdk.util.Logger;
import com.sec.android.milksdk.util.Prefs;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

public class FirebasePerfUtil {

    private static FirebasePerfUtil instance;
    private final String TAG = FirebasePerfUtil.class.getSimpleName();
    /**
     * Set through setOrigin and reset to an empty string only when stopTrace ends a running
     * product detail trace. startProductDetailTrace reads its own argument, not this field.
     */
    private String origin;
    /**
     * Each constant's name becomes the Firebase trace name; startTrace and stopTrace each accept
     * only some of the constants.
     */
    public enum TraceTypes {
        SPLASH,
        DISCOVER,
        FOR_YOU,
        SHOP,
        OFFERS,
        PRODUCT_DETAIL,
        WISH_LIST,
        RECENTLY_VIEWED,
        DEEP_LINK,
        CART,
        WEB_VIEW,
        SEARCH,
        MY_DEVICE,
        PRODUCT_OFFER,
        PRODUCT_GIFT;
    }

    private FirebasePerfUtil(){

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static FirebasePerfUtil getInstance() {
        if(instance == null){
            instance = new FirebasePerfUtil();
        }
        return instance;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        Logger.e(TAG, "origin:" + origin);
        this.origin = origin;
    }

    /**
     * One live trace per screen, null when none is running. PRODUCT_DETAIL and WEB_VIEW have their
     * own start methods, and the other five come from startTrace.
     */
    Trace splashTrace;
    Trace discoverTrace;
    Trace forYouTrace;
    Trace shopTrace;
    Trace offersTrace;
    Trace productDetailTrace;
    Trace webViewTrace;

    public void startProductDetailTrace(String origin) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            Logger.e(TAG, "FirebasePerformance PerformanceCollection Disabled");
            return;
        }
        Logger.e(TAG, "startTace:" + TraceTypes.PRODUCT_DETAIL.name() + ", origin=" + origin);
        String launchType;
        // LAUNCH_TYPE is "repeat" only when the warm-start preference is true, otherwise "first".
        // Each start method repeats the same rule.
        if (!Prefs.getBoolean("com.samsung.ecom.content.Pref.KEY_IS_WARMSTART", false)) {
            launchType = "first";
        } else {
            launchType = "repeat";
        }
        productDetailTrace = FirebasePerformance.getInstance().newTrace(TraceTypes.PRODUCT_DETAIL.name());
        // requireNonNull throws NullPointerException when no login type is set, so the trace is
        // not started in that case.
        productDetailTrace.putAttribute("LOGIN_TYPE", Objects.requireNonNull(AccountStateHelper.ActiveAccountHolder.getLoginType()));
        productDetailTrace.putAttribute("LAUNCH_TYPE", launchType);
        productDetailTrace.putAttribute("ORIGIN", origin);
        productDetailTrace.start();
    }

    public void startTrace(TraceTypes type) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            Logger.e(TAG, "FirebasePerformance PerformanceCollection Disabled");
            return;
        }
        String launchType;
        if (!Prefs.getBoolean("com.samsung.ecom.content.Pref.KEY_IS_WARMSTART", false)) {
            launchType = "first";
        } else {
            launchType = "repeat";
        }
        Logger.e(TAG, "startTrace:" + type.name() + ", launchType:" + launchType);
        // Only these five types are started here. Any other type, PRODUCT_DETAIL and WEB_VIEW
        // included, throws, but only when collection is enabled, because the disabled case returns
        // before this switch.
        switch (type) {
            case SPLASH:
                splashTrace = FirebasePerformance.getInstance().newTrace(type.name());
                // The splash trace is always tagged guest instead of reading the account's login
                // type.
                splashTrace.putAttribute("LOGIN_TYPE","guest");
                splashTrace.putAttribute("LAUNCH_TYPE", launchType);
                splashTrace.start();
                break;

            case DISCOVER:
                discoverTrace = FirebasePerformance.getInstance().newTrace(type.name());
                discoverTrace.putAttribute("LOGIN_TYPE", Objects.requireNonNull(AccountStateHelper.ActiveAccountHolder.getLoginType()));
                discoverTrace.putAttribute("LAUNCH_TYPE", launchType);
                discoverTrace.start();
                break;

            case FOR_YOU:
                forYouTrace = FirebasePerformance.getInstance().newTrace(type.name());
                forYouTrace.putAttribute("LOGIN_TYPE", Objects.requireNonNull(AccountStateHelper.ActiveAccountHolder.getLoginType()));
                forYouTrace.putAttribute("LAUNCH_TYPE", launchType);
                forYouTrace.start();
                break;

            case SHOP:
                shopTrace = FirebasePerformance.getInstance().newTrace(type.name());
                shopTrace.putAttribute("LOGIN_TYPE", Objects.requireNonNull(AccountStateHelper.ActiveAccountHolder.getLoginType()));
                shopTrace.putAttribute("LAUNCH_TYPE", launchType);
                shopTrace.start();
                break;

            case OFFERS:
                offersTrace = FirebasePerformance.getInstance().newTrace(type.name());
                offersTrace.putAttribute("LOGIN_TYPE", Objects.requireNonNull(AccountStateHelper.ActiveAccountHolder.getLoginType()));
                offersTrace.putAttribute("LAUNCH_TYPE", launchType);
                offersTrace.start();
                break;

            default:
                throw new RuntimeException("Invalid trace");
        }
    }

    public void startWebViewTrace(String url) {
        if (!FirebasePerformance.getInstance().isPerformanceCollectionEnabled()) {
            Logger.e(TAG, "FirebasePerformance PerformanceCollection Disabled");
            return;
        }
        Logger.e(TAG, "startWebViewTrace, url=" + url);
        String launchType;
        if (!Prefs.getBoolean("com.samsung.ecom.content.Pref.KEY_IS_WARMSTART", false)) {
            launchType = "first";
        } else {
            launchType = "repeat";
        }
        webViewTrace = FirebasePerformance.getInstance().newTrace(TraceTypes.WEB_VIEW.name());
        webViewTrace.putAttribute("LOGIN_TYPE", Objects.requireNonNull(AccountStateHelper.ActiveAccountHolder.getLoginType()));
        webViewTrace.putAttribute("LAUNCH_TYPE", launchType);
        if (!TextUtils.isEmpty(url)) {
            // For "/shop/tv%20deals?id=3" the attribute becomes "/shop/tv deals". A malformed
            // percent escape makes decode throw IllegalArgumentException, and the URL attribute is
            // then an empty string. A null or empty url skips this block.
            try {
                // Keep only the decoded path without the query, at most 100 characters
                url = URLDecoder.decode(url, "UTF-8").split("\\?")[0];
                if(url.length() > 100){
                    url = url.substring(0,100);
                }
            } catch (
                    UnsupportedEncodingException | IllegalArgumentException e) {
                Logger.error(TAG, "web_trace_invalid_url ", e);
                url = "";
            }
        }
        webViewTrace.putAttribute("URL", url);
        webViewTrace.start();

    }

    public void stopTrace(TraceTypes type) {
        Logger.e(TAG, "stopTrace:" + type.name());
        // Handles PRODUCT_DETAIL and WEB_VIEW as well as the five startTrace types; the remaining
        // eight constants throw RuntimeException. Unlike the start methods, this runs even when
        // collection is disabled, and the null checks then leave the fields unchanged.
        switch (type) {
            case SPLASH:
                if(splashTrace != null) {
                    splashTrace.stop();
                    splashTrace = null;
                }
                break;

            case DISCOVER:
                if(discoverTrace != null) {
                    discoverTrace.stop();
                    discoverTrace = null;
                }
                break;

            case FOR_YOU:
                if(forYouTrace != null) {
                    forYouTrace.stop();
                    forYouTrace = null;
                }
                break;

            case OFFERS:
                if(offersTrace != null) {
                    offersTrace.stop();
                    offersTrace = null;
                }
                break;

            case SHOP:
                if(shopTrace != null) {
                    shopTrace.stop();
                    shopTrace = null;
                }
                break;

            case PRODUCT_DETAIL:
                if(productDetailTrace != null) {
                    productDetailTrace.stop();
                    productDetailTrace = null;
                    // origin is cleared only when a product detail trace is actually stopped;
                    // stopping with none running leaves it as set.
                    origin = "";
                }
                break;

            case WEB_VIEW:
                if(webViewTrace != null) {
                    webViewTrace.stop();
                    webViewTrace = null;
                }
                break;
            default:
                throw new RuntimeException("Invalid trace");
        }
    }
}
