package app.uma;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Entry point of the UMA analytics layer: the application context, the current analytics target
 * (a no-op until a delegate is set), the lock that guards
 * swapping it, and the SDK's log output.
 */
public final class UmaSdk {
    public static volatile boolean terminated;
    private static final Object lock = new Object();
    private static volatile Context appContext;
    private static volatile AnalyticsApi analytics = AnalyticsApi.noOpAnalytics;

    private UmaSdk() {
    }

    /** Keeps the application context of the given one. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static Object getLock() {
        return lock;
    }

    public static AnalyticsApi getAnalytics() {
        return analytics;
    }

    public static void setDelegate(AnalyticsApi delegate) {
        synchronized (lock) {
            analytics = delegate;
        }
    }

    /** Records one event with its segmentation; count is the event's count. */
    public static void recordEvent(String eventName, Map<String, String> params, int count) {
        analytics.logEventWithMetrics(eventName, params, count, 0.0d);
    }

    /**
     * Events go to the analytics target as they are recorded; no queue is kept here, so there is
     * nothing left to send.
     */
    public static void flush() {
    }

    /** Server address and app key the tracker's connection is set up with. */
    public static final class UmaAppConfig {
        public final String appKey;
        public final String serverUrl;

        public UmaAppConfig(String appKey, String serverUrl) {
            this.appKey = appKey;
            this.serverUrl = serverUrl;
        }
    }

    /** The SDK's log output, written through the current LogSink (Android's log by default). */
    public static final class UmaLogger {
        public static volatile LogSink sink = LogSink.androidLogger;

        private UmaLogger() {
        }

        public static void logDebug(String tag, String msg) {
            sink.printLog(Log.DEBUG, tag, msg);
        }

        public static void logInfo(String tag, String msg) {
            sink.printLog(Log.INFO, tag, msg);
        }

        public static void logWarning(String tag, String msg, Throwable tr) {
            warn(tag, msg, tr);
        }

        public static void warn(String tag, String msg, Throwable tr) {
            sink.printLog(Log.WARN, tag, msg + '\n' + Log.getStackTraceString(tr));
        }

        public static void error(String tag, String msg, Throwable tr) {
            sink.printLog(Log.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
        }

        public static void logError(String tag, String msg, Throwable tr) {
            error(tag, msg, tr);
        }
    }
}
