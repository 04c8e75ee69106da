/*
 * Times a piece of work on the monotonic elapsedRealtime clock, which wall-clock changes don't
 * affect, and logs the duration when the span is closed.
 */
package app.trace;

import android.os.SystemClock;

import app.prefs.Logger2;

/**
 * Timing spans for start-up and database work: begin() opens a span, close() logs how long it
 * took (debug level).
 */
public final class Tracing {

    private Tracing() {
    }

    public static TraceSpan begin(String tag, String name) {
        return new TraceSpan(tag, name);
    }

    public static final class TraceSpan {
        public final String tag;
        public final String name;
        public final long startMs;

        TraceSpan(String tag, String name) {
            this.tag = tag;
            this.name = name;
            this.startMs = SystemClock.elapsedRealtime();
        }

        /**
         * TraceSpan is not AutoCloseable, so call close in a finally block. Each call logs the
         * time since begin, so closing twice logs twice.
         */
        public void close() {
            Logger2.debug(tag, name + " took " + (SystemClock.elapsedRealtime() - startMs) + " ms");
        }
    }
}
