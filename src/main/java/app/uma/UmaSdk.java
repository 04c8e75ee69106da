/*
 * Holds the analytics layer's shared static state: the application context, the AnalyticsApi
 * target that recordEvent forwards to, and the lock that setDelegate replaces it under.
 * UmaAppConfig keeps its own in-memory JSON queue. logEventWithMetrics appends to it, and onPause
 * or onTerminate2 hand the whole batch to a single-thread executor that POSTs it. Both init and
 * logEventWithParam must have run before anything is sent. UmaLogger routes every log line through
 * a replaceable sink.
 */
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
    /**
     * setDelegate writes under this lock, while readers go through the volatile field without it.
     */
    private static final Object lock = new Object();
    private static volatile Context appContext;
    /**
     * It starts as AnalyticsApi.noOpAnalytics, so it has a value before setDelegate runs. It is
     * volatile, so a delegate set on one thread is seen by recordEvent on another.
     */
    private static volatile AnalyticsApi analytics = AnalyticsApi.noOpAnalytics;

    private UmaSdk() {
    }

    /** Keeps the application context of the given one. */
    public static void init(Context context) {
        // Stores getApplicationContext() rather than the given context, so an Activity passed in
        // is not held by this static field.
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * Returns the same field as getContext; both give null until init has run.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * This is the same object setDelegate synchronizes on.
     */
    public static Object getLock() {
        return lock;
    }

    public static AnalyticsApi getAnalytics() {
        return analytics;
    }

    public static void setDelegate(AnalyticsApi delegate) {
        // recordEvent reads analytics without the lock, and because the field is volatile it sees
        // either the old target or the new one.
        synchronized (lock) {
            analytics = delegate;
        }
    }

    /** Records one event with its segmentation; count is the event's count. */
    public static void recordEvent(String eventName, Map<String, String> params, int count) {
        // The target is read once per call and the sum is always 0.0, so only the name,
        // segmentation and count vary.
        analytics.logEventWithMetrics(eventName, params, count, 0.0d);
    }

    /**
     * Events go to the analytics target as they are recorded; no queue is kept here, so there is
     * nothing left to send.
     */
    public static void flush() {
    }

    /**
     * Server address and app key the tracker's connection is set up with. The shared instance
     * (getInstance) is the tracker's connection queue: recorded events wait in memory and are
     * sent in one request, on the queue's own thread, when the app pauses or terminates.
     */
    public static final class UmaAppConfig {
        /**
         * The shared instance is built with a null appKey and serverUrl. Its send settings come
         * from logEventWithParam instead.
         */
        private static final UmaAppConfig instance = new UmaAppConfig(null, null);

        public final String appKey;
        public final String serverUrl;

        /**
         * There is only one thread, so batches are posted one after another, in the order
         * sendQueuedEvents handed them over.
         */
        private final java.util.concurrent.ExecutorService sender =
                java.util.concurrent.Executors.newSingleThreadExecutor();
        /**
         * Holds the pending events. It is only touched inside synchronized methods, so appends and
         * the emptying in sendQueuedEvents never interleave.
         */
        private final org.json.JSONArray events = new org.json.JSONArray();
        private Context context;
        private app.extra.ExtraDataProvider extraData;
        private String connectionServer;
        private String connectionAppKey;

        public UmaAppConfig(String appKey, String serverUrl) {
            this.appKey = appKey;
            this.serverUrl = serverUrl;
        }

        public static UmaAppConfig getInstance() {
            return instance;
        }

        /**
         * Must run before a send: sendQueuedEvents returns early while context is null. It then
         * uses extraData for the request body and for signing.
         */
        public synchronized void init(Context context, app.extra.ExtraDataProvider extraData) {
            this.context = context;
            this.extraData = extraData;
        }

        public void logEvent(String key) {
            // A plain event has count 1, sum 0 and no segmentation.
            logEventWithMetrics(key, null, 1, 0.0d);
        }

        /** Sets up the connection queue: the server the events go to and the app key they carry. */
        public synchronized void logEventWithParam(String serverUrl, String appKey) {
            connectionServer = serverUrl;
            connectionAppKey = appKey;
        }

        public synchronized void logEventWithMetrics(String key, Map<String, String> segmentation, int count, double sum) {
            try {
                // The timestamp is in seconds (millis / 1000). If put throws JSONException, for
                // example for a NaN or infinite sum, the event is logged and dropped and the queue
                // stays as it was.
                org.json.JSONObject event = new org.json.JSONObject().put("key", key).put("count", count)
                        .put("sum", sum).put("timestamp", System.currentTimeMillis() / 1000);
                if (segmentation != null) {
                    event.put("segmentation", new org.json.JSONObject(segmentation));
                }
                events.put(event);
            } catch (org.json.JSONException e) {
                UmaLogger.logError("UMA", "recordEvent", e);
            }
        }

        public void onResume() {
        }

        public void onPause() {
            // Pausing sends the whole queue, while onResume does nothing.
            sendQueuedEvents();
        }

        public void onTerminate2() {
            sendQueuedEvents();
        }

        private synchronized void sendQueuedEvents() {
            // The events stay queued until at least one is present and both logEventWithParam and
            // init have run.
            if (events.length() == 0 || connectionServer == null || context == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // The body is form-encoded: app_key, device_id, the timestamp in seconds and the
            // events array as one URL-encoded JSON string. extraData appends its own parameters
            // last, using the same now. Two queued events, for example, go out as one request.
            final String body = "app_key=" + UmaUtils.urlEncode(connectionAppKey)
                    + "&device_id=" + UmaUtils.urlEncode(UniqueIdProvider2.getUmaId(context))
                    + "&timestamp=" + now / 1000
                    + "&events=" + UmaUtils.urlEncode(events.toString())
                    + extraData.getVendorInfo() + extraData.getExtraParams(now);
            final String url = connectionServer + "/i";
            // Captured locally, so the background task uses the provider current when the batch
            // was queued, even if init replaces it later.
            final app.extra.ExtraDataProvider signer = extraData;
            // The queue is emptied once the body string holds the events, so events logged while
            // the request runs start the next batch. Removing from the last index down keeps the
            // remaining indices valid.
            for (int i = events.length() - 1; i >= 0; i--) {
                events.remove(i);
            }
            // The network work runs on the sender thread, outside this monitor, so
            // logEventWithMetrics does not wait for the request.
            sender.execute(() -> post(url, body, signer));
        }

        private static void post(String url, String body, app.extra.ExtraDataProvider signer) {
            java.net.HttpURLConnection conn = null;
            try {
                conn = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                // Runs before getOutputStream, because opening the stream connects and fixes the
                // request headers.
                signer.signRequest(body, conn);
                try (java.io.OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
                // getResponseCode waits for the server's reply. Any status, an error code
                // included, is only logged.
                UmaLogger.logDebug("UMA", "events sent, response " + conn.getResponseCode());
            } catch (Exception e) {
                // Any failure is logged here and not rethrown; the batch was already removed from
                // the queue.
                UmaLogger.logError("UMA", "sending events failed", e);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /** The SDK's log output, written through the current LogSink (Android's log by default). */
    public static final class UmaLogger {
        /**
         * volatile, so a replaced sink is seen by every thread's next log call.
         */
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
            // The stack trace goes on the line after the message; Log.getStackTraceString gives an
            // empty string for a null throwable.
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
