/*
 * Holds process-wide application state: the application Context, whether the app is debuggable,
 * and a Handler bound to the main Looper. The static initializer builds that Handler, but a
 * RuntimeException whose message contains "not mocked" leaves it null instead of failing class
 * loading. In that case isOnMainThread treats every thread as the main thread. init must run
 * before getContext, and it also passes the native library names to ApplicationLibraries.
 */
package app.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public final class AppContext {

    public static volatile Context context;
    public static volatile boolean debuggable;
    public static final Handler mainHandler;
    public static boolean mainHandlerAvailable;

    static {
        Handler h;
        try {
            h = new Handler(Looper.getMainLooper());
        } catch (RuntimeException e) {
            String m = e.getMessage();
            if (m.contains("not mocked")) {
                h = null;
            } else {
                throw e;
            }
        }
        mainHandler = h;
        // Read by isOnMainThread so that code without a main handler never reaches
        // Looper.getMainLooper().getThread().
        mainHandlerAvailable = mainHandler != null;
    }

    public static void init(Context context, List<String> libraryNames) {
        // Keeps the application-level Context rather than the caller's, so a short-lived Context
        // passed in is not retained.
        AppContext.context = context.getApplicationContext();
        // The flag is a bit in ApplicationInfo.flags, so it is tested with a mask rather than by
        // equality.
        AppContext.debuggable = (AppContext.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ApplicationLibraries.setNames(libraryNames);
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static boolean isOnMainThread() {
        return !mainHandlerAvailable || Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("PfCommon.init() must be called first.");
        }
        return context;
    }

    public static boolean postToMainThread(Runnable runnable) {
        return mainHandler.post(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        // Already on the main thread (or no handler exists), so the runnable runs inline before
        // this returns; otherwise it is queued and runs later.
        if (isOnMainThread()) {
            runnable.run();
        } else {
            postToMainThread(runnable);
        }
    }
}
