/*
 * Chains into uncaught-exception handling: each crash is logged under the class's simple name with
 * the thread's name and stack trace, then passed on to the handler given at construction.
 */
package com.samsung.ecomm.commons.ui.crash;

import android.content.Context;
import android.util.Log;

/**
 * The app's default uncaught-exception handler: logs the crash, then hands it on to the handler
 * that was the default before it, so the system (or any earlier handler) still sees it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashHandler.class.getSimpleName();

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context, Thread.UncaughtExceptionHandler previousHandler) {
        this.previousHandler = previousHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        Log.e(TAG, "Uncaught exception in " + thread.getName(), error);
        // With no earlier handler, the crash is only logged here.
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, error);
        }
    }
}
