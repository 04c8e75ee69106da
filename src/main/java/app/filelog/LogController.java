/*
 * Static switchboard for SDK logging. It turns logcat output and its level on or off through
 * Logger2 and manages a single current FileLogger. That logger lives in an AtomicReference, and
 * every change goes through compareAndSet, so only the thread that wins the swap registers the
 * logger as a Logger2 listener, or unregisters it and shuts it down.
 */
package app.filelog;

import android.util.Log;

import app.prefs.Logger2;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class LogController {

    /**
     * Null while file logging is off.
     */
    public static final AtomicReference<FileLogger> currentLogger = new AtomicReference<>();

    private static final String LOGGER = "LogController";

    public static void enableFileLogger(final File rootDir) {
        if (currentLogger.get() != null) {
            Log.e(LOGGER, "[enableFileLogger] already enabled.");
            return;
        }
        // validate
        if (rootDir == null) {
            Log.e(LOGGER, "[enableFileLogger] Log folder can not be null.");
            return;
        }
        if (!rootDir.isDirectory()) {
            Log.e(LOGGER, "[enableFileLogger] Log folder is not a directory.");
            return;
        }
        // create file logger
        FileLogger logger = FileLogger.create(rootDir);
        // Succeeds only if no other thread installed a logger since the null check above.
        if (currentLogger.compareAndSet(null, logger)) {
            Logger2.addListener(logger);
            Log.i(LOGGER, "[enableFileLogger] setup file logger success.");
        } else {
            Log.e(LOGGER, "[enableFileLogger] setup file logger failed, it might be edited by other thread at the same time.");
        }
    }

    public static void disableFileLogger() {
        FileLogger current = currentLogger.get();
        if (current == null) {
            Log.e(LOGGER, "[disabledFileLogger] failed, current file logger not exist");
            return;
        }
        // Only the thread whose swap succeeds unregisters and shuts down this logger, so each
        // logger is shut down once from here.
        if (currentLogger.compareAndSet(current, null)) {
            Logger2.removeListener(current);
            current.shutdownAsync();
            Log.d(LOGGER, "[disabledFileLogger] success.");
        } else {
            Log.e(LOGGER, "[disabledFileLogger] failed, it might be edited by other thread at the same time.");
        }
    }

    public static void setFileLoggerLevel(int level) {
        FileLogger current = currentLogger.get();
        // Rejects any value outside VERBOSE to ERROR. For example, Log.WARN (5) makes the logger
        // keep W and E lines and drop V, D and I.
        if (current != null && isValidLevel(level)) {
            current.setLevel(level);
            Log.d(LOGGER, "[setupFileLoggerLevel] success.");
            return;
        }
        Log.e(LOGGER, "[setupFileLoggerLevel] failed, it might be edited by other thread at the same time.");
    }

    public static void enableLogcat(boolean enable) {
        Logger2.setUsageType(
                enable
                        ? Logger2.UsageType.DEFAULT
                        : Logger2.UsageType.NOP
        );
        Log.i(LOGGER, "[enableLogcat] setup success, enabled=" + enable);
    }

    public static void disableAll() {
        // Logcat is switched off first. The loop then retries until the reference reads null, so a
        // logger installed by another thread mid-loop is also shut down.
        enableLogcat(false);
        FileLogger current = currentLogger.get();
        if (current == null) return;
        for (; current != null; current = currentLogger.get()) {
            if (currentLogger.compareAndSet(current, null)) {
                Logger2.removeListener(current);
                current.shutdownAsync();
            }
        }
    }

    public static void setLogcatLevel(int level) {
        if (isValidLevel(level)) {
            Logger2.setLevel(level);
            Log.i(LOGGER, "set SDK logcat level success, level=" + level);
        }
    }

    public static boolean isValidLevel(int level) {
        // Accepts Android priorities 2 to 6; ASSERT (7) and any other value are logged and
        // rejected.
        if (level == Log.VERBOSE || level == Log.DEBUG || level == Log.INFO || level == Log.WARN || level == Log.ERROR) {
            return true;
        } else {
            Log.i(LOGGER, "unknown log level: " + level);
            return false;
        }
    }
}
