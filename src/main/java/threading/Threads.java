/*
 * Holds a single lazily loaded handle on the main thread. Callers post through
 * Threads.mainThread.handler().
 */
package threading;

import android.os.Handler;
import android.os.Looper;

/** The threads the SDK's views post work to. */
public final class Threads {

    /** The main (UI) thread. */
    public static final Main mainThread = new Main();

    private Threads() {
    }

    public static final class Main {
        /**
         * One Handler on the main looper, shared by all callers through this singleton.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        private Main() {
        }

        public Handler handler() {
            return handler;
        }
    }
}
