/*
 * Static wrapper around one main-looper Handler, used to move work onto the UI thread from
 * anywhere.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread, where the SDK delivers its callbacks.
 */
public final class MainThread {

    /**
     * Bound to Looper.getMainLooper(), so this class may be first loaded on any thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    /** Queues the runnable on the main thread, also when called from it. */
    public static void post(Runnable runnable) {
        // Returns immediately, and the runnable runs later in order with other posted work.
        HANDLER.post(runnable);
    }
}
