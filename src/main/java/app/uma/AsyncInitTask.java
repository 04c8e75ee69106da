/*
 * Wraps an analytics delegate while background setup runs. The constructor starts run on its own
 * single-thread executor. run passes the server URL and app key to the delegate, tries to install
 * the Play Services security provider, then installs the delegate in UmaSdk unless analytics was
 * terminated. Each forwarded call first waits in getDelegate.
 */
package app.uma;

import android.content.Context;

import app.uma.UmaSdk.UmaAppConfig;
import app.uma.UmaSdk.UmaLogger;

import com.google.android.gms.security.ProviderInstaller;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public final class AsyncInitTask extends ForwardingAnalytics.ForwardingAnalyticsWrapper implements Runnable {

    public Executor executor = Executors.newSingleThreadExecutor();
    public RunnableFuture<?> task;

    public Context context;
    public String appKey;
    public String serverUrl;

    public AsyncInitTask(AnalyticsApi analyticsApi, Context context, String appKey, String serverUrl) {
        super(analyticsApi);
        this.context = context;
        this.appKey = appKey;
        this.serverUrl = serverUrl;

        // Start async initialization task.
        task = new FutureTask<>(this, null);
        // The fields are assigned above before the task reaches the executor, so run sees them
        // set.
        executor.execute(task);
    }

    @Override
    public final AnalyticsApi getDelegate() {
        // Wait until task finish or timeout.
        try {
            // Blocks for at most three seconds per call, and returns at once after the task is
            // done. A timeout or failure is only logged, and the delegate is still returned.
            task.get(3, TimeUnit.SECONDS);
        } catch (Throwable thr) {
            UmaLogger.logError("UMA", "AsyncInitTask", thr);
        }

        // If not terminated, returns real delegate.
        if (UmaSdk.getAnalytics() != terminatedAnalytics) {
            return delegate;
        }

        // If terminated, returns disabled analytics.
        return noOpAnalytics;
    }

    @Override
    public final void run() {
        // Any failure here, including the reflective ProviderInstaller lookup, is swallowed so the
        // delegate is still installed below.
        try {
            // Init connection queue.
            UmaAppConfig appConfig = new UmaAppConfig(appKey, serverUrl);
            UmaLogger.logInfo("UMA", "initConnectionQueue appKey:" + appConfig.appKey + ", serverURL:" + appConfig.serverUrl);
            delegate.logEventWithParam(appConfig.serverUrl, appConfig.appKey);

            // Do TLS update if provider is missing.
            ProviderInstaller.class
                    .getMethod("installIfNeeded", Context.class)
                    .invoke(null, UmaSdk.getAppContext());
        } catch (Throwable thr) {
            // ignore error if task failed.
        }

        // Holding UmaSdk's lock keeps the terminated check and setDelegate together with respect
        // to other code using that lock.
        synchronized (UmaSdk.getLock()) {
            if (UmaSdk.getAnalytics() != terminatedAnalytics) {
                UmaSdk.setDelegate(delegate);
            }
        }
    }
}
