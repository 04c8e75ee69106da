/*
 * Logging backend contract, with shared Android-backed and discarding instances.
 */
package app.uma;

public interface LogSink {
    LogSink androidLogger = new AndroidLogSink();
    LogSink disabledLogger = new NoOpLogSink();

    int printLog(int prio, String tag, String msg);

    int logFatal(String tag, String msg, Throwable tr);
}
