/*
 * Discards all logging; both methods return 0, so logFatal never throws.
 */
package app.uma;

public final class NoOpLogSink implements LogSink {
    @Override public final int printLog(int prio, String tag, String msg) {
        return 0;
    }

    @Override public final int logFatal(String tag, String msg, Throwable tr) {
        return 0;
    }
}
