package app.prefs;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Static logger of the try-on SDK. Logcat output is dropped below the level set with setLevel and
 * entirely when the usage type is NOP; registered listeners (such as the file logger) get every
 * message and filter by their own level. Each method returns what Log.println returned, or 0.
 */
public final class Logger2 {

    /** Receives every message; a message with a Throwable comes through the second method. */
    public interface Listener {
        int log(int level, String tag, String message);

        int log(String tag, String message, Throwable t);
    }

    public enum UsageType { DEFAULT, NOP }

    private static final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private static volatile UsageType usageType = UsageType.DEFAULT;
    private static volatile int level = Log.VERBOSE;

    private Logger2() {
    }

    public static void addListener(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public static void setUsageType(UsageType type) {
        usageType = type;
    }

    /** Android priority (Log.VERBOSE .. Log.ERROR): logcat gets only messages at or above it. */
    public static void setLevel(int priority) {
        level = priority;
    }

    private static int println(int priority, String tag, String message, Throwable t) {
        for (Listener listener : listeners) {
            if (t == null) {
                listener.log(priority, tag, message);
            } else {
                listener.log(tag, message, t);
            }
        }
        if (usageType == UsageType.NOP || priority < level) {
            return 0;
        }
        String text = t == null ? String.valueOf(message) : message + '\n' + Log.getStackTraceString(t);
        return Log.println(priority, tag, text);
    }

    public static int trace(String tag, String message) {
        return println(Log.VERBOSE, tag, message, null);
    }

    public static int trace(String tag, String message, Throwable t) {
        return println(Log.VERBOSE, tag, message, t);
    }

    public static int log(String tag, String message) {
        return println(Log.DEBUG, tag, message, null);
    }

    public static int logMessage(String tag, String message) {
        return println(Log.DEBUG, tag, message, null);
    }

    public static int d(String tag, String message) {
        return println(Log.DEBUG, tag, message, null);
    }

    public static int d(String tag, String message, Throwable t) {
        return println(Log.DEBUG, tag, message, t);
    }

    public static int debug(String tag, String message) {
        return println(Log.DEBUG, tag, message, null);
    }

    public static int debug(String tag, String message, Throwable t) {
        return println(Log.DEBUG, tag, message, t);
    }

    public static int i(String tag, String message) {
        return println(Log.INFO, tag, message, null);
    }

    public static int i(String tag, String message, Throwable t) {
        return println(Log.INFO, tag, message, t);
    }

    public static int info(String tag, String message) {
        return println(Log.INFO, tag, message, null);
    }

    public static int info(String tag, String message, Throwable t) {
        return println(Log.INFO, tag, message, t);
    }

    public static int w(String tag, String message) {
        return println(Log.WARN, tag, message, null);
    }

    public static int w(String tag, String message, Throwable t) {
        return println(Log.WARN, tag, message, t);
    }

    public static int warn(String tag, String message) {
        return println(Log.WARN, tag, message, null);
    }

    public static int warn(String tag, String message, Throwable t) {
        return println(Log.WARN, tag, message, t);
    }

    public static int warning(String tag, String message) {
        return println(Log.WARN, tag, message, null);
    }

    public static int warning(String tag, String message, Throwable t) {
        return println(Log.WARN, tag, message, t);
    }

    public static int e(String tag, String message) {
        return println(Log.ERROR, tag, message, null);
    }

    public static int e(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int error(String tag, String message) {
        return println(Log.ERROR, tag, message, null);
    }

    public static int error(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int errorWithCause(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int logError(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int exception(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int logException(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int logThrowable(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int failure(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int f(String tag, String message, Throwable t) {
        return println(Log.ERROR, tag, message, t);
    }

    public static int fatal(String tag, String message, Throwable t) {
        return println(Log.ASSERT, tag, message, t);
    }
}
