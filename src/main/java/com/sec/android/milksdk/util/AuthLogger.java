/*
 * Logs named beacons through Logger under one tag and keeps two shared maps: running counts per
 * beacon name and start times per timer key. A timer is a pair of calls, startTimer then stopTimer
 * with the same key, which turns the elapsed time into a latency line. All state lives in the
 * single instance, and the concurrent maps let several threads count and time at once.
 */
package com.sec.android.milksdk.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Beacons of the auth, cart and chat flows: counted events, errors, timers and latencies, and
 * price changes seen between catalog and cart. Each beacon is logged under one tag.
 */
public class AuthLogger {

    static final String TAG = "AuthLogger";

    private static final AuthLogger instance = new AuthLogger();

    private final Map<String, Long> timers = new ConcurrentHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public static AuthLogger getInstance() {
        return instance;
    }

    public static void e(String tag, String message) {
        Logger.error(tag, message);
    }

    public static void i(String tag, String message) {
        Logger.info(tag, message);
    }

    /** Adds to the count of this beacon and returns the new count. */
    public int logCount(String name, int count) {
        // merge adds atomically, so two calls of logCount("x", 2) return 2 and then 4. Counts are
        // never reset here, and a null name throws because the map takes no null keys.
        int total = counts.merge(name, count, Integer::sum);
        Logger.info(TAG, "count " + name + " = " + total);
        return total;
    }

    public void logEvent(String name, int count) {
        logCount(name, count);
    }

    public void logError(String name, Object code) {
        Logger.error(TAG, "error " + name + ": " + code);
    }

    public void logLatency(String name, boolean success, int millis) {
        Logger.info(TAG, "latency " + name + (success ? "" : " (failed)") + ": " + millis + " ms");
    }

    public void logTiming(String name, boolean success, int seconds) {
        Logger.info(TAG, "timing " + name + (success ? "" : " (failed)") + ": " + seconds + " s");
    }

    public void startTimer(String key) {
        // Starting the same key again overwrites its earlier start time.
        timers.put(key, System.currentTimeMillis());
    }

    /** Logs the latency since startTimer(key) under the given name; nothing if not started. */
    public void stopTimer(String key, boolean success, String name) {
        // remove makes each timer single-use, so a second stopTimer with the same key logs
        // nothing.
        Long start = timers.remove(key);
        if (start != null) {
            // Elapsed milliseconds are narrowed to int, which holds about 24 days.
            logLatency(name, success, (int) (System.currentTimeMillis() - start));
        }
    }

    public int incrementPriceChange(String flow, int count) {
        // Counts live under "PriceChange." plus the flow, so flow "cart" counts as
        // "PriceChange.cart", apart from other beacons.
        return logCount("PriceChange." + flow, count);
    }

    public void logPriceChange(String flow, String sku, String cartId, String catalogPrice, String cartPrice) {
        Logger.info(TAG, "price change in " + flow + " cart " + cartId + " sku " + sku + ": catalog " + catalogPrice + ", cart " + cartPrice);
    }
}
