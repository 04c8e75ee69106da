/*
 * Throws IllegalStateException when code runs on the wrong thread, judging by whether the current
 * thread's Looper is the main Looper. ensureMainThread delegates to checkMain, and every off-main
 * check delegates to checkNotMainThread, so each of the two rules lives in one place.
 */
package app.concurrent;

import android.os.Looper;

/**
 * Fails fast with IllegalStateException when code runs on the wrong thread. The main-thread
 * checks (checkMain, ensureMainThread) guard public entry points that touch UI state; the others
 * guard database and file work that must stay off the main thread.
 */
public final class ThreadGuard {

    private ThreadGuard() {
    }

    private static boolean onMainThread() {
        // A thread without a Looper gets null here, so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void checkMain() {
        if (!onMainThread()) {
            // The message names the offending thread, which helps trace the caller.
            throw new IllegalStateException("Must be called on the main thread. thread=" + Thread.currentThread().getName());
        }
    }

    public static void ensureMainThread() {
        checkMain();
    }

    public static void checkNotMainThread() {
        if (onMainThread()) {
            throw new IllegalStateException("Must not be called on the main thread.");
        }
    }

    public static void check() {
        checkNotMainThread();
    }

    public static void checkThread() {
        checkNotMainThread();
    }

    public static void checkWorker() {
        checkNotMainThread();
    }

    public static void checkWorkerThread() {
        checkNotMainThread();
    }

    public static void ensureNotMainThread() {
        checkNotMainThread();
    }
}
