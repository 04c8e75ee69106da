/*
 * Every public method picks a level and a tag and passes them to write. write joins an optional
 * throwable's stack trace onto the message and sends the text to android.util.Log. Methods without
 * a tag use DEFAULT_TAG, and on a device a null tag falls back to it too. The overloads differ
 * only in level: v and verbose are VERBOSE; d, debug and log are DEBUG; info, print and logMessage
 * are INFO; warn and logFailure are WARN; the error, exception and report names are ERROR.
 */
package com.sec.android.milksdk.util;

import android.util.Log;

import com.google.gson.Gson;

/**
 * Static logger over android.util.Log. Off a device (plain JVM, where Log is not linked) each line
 * goes to standard error instead.
 */
public final class Logger {

    private static final String DEFAULT_TAG = "Ecom";

    /** Turns on the verbose output that callers guard with it, and JSON logging. */
    public static boolean DEBUG = false;

    private Logger() {
    }

    /**
     * With an error, the text is the message, a newline, then the trace. With only an error, the
     * text is just the trace. With neither, String.valueOf turns the null text into "null".
     */
    private static void write(int priority, String tag, String message, Throwable error) {
        String text = message;
        if (error != null) {
            text = (message != null ? message + "\n" : "") + stackTrace(error);
        }
        try {
            Log.println(priority, tag != null ? tag : DEFAULT_TAG, String.valueOf(text));
        } catch (RuntimeException | LinkageError notOnDevice) {
            // A RuntimeException or LinkageError from Log falls back to standard error, so these
            // failures never reach the caller. There the tag is printed as given, even when it is
            // null.
            System.err.println("[" + tag + "] " + text);
        }
    }

    /**
     * printStackTrace writes the class, message, frames and any cause chain into the StringWriter,
     * which is then returned as one string.
     */
    private static String stackTrace(Throwable error) {
        java.io.StringWriter writer = new java.io.StringWriter();
        error.printStackTrace(new java.io.PrintWriter(writer));
        return writer.toString();
    }

    public static void e(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void v(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void d(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message, null);
    }

    public static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void verbose(String tag, String message) {
        write(Log.VERBOSE, tag, message, null);
    }

    public static void info(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void info(String tag, String message, Throwable error) {
        write(Log.INFO, tag, message, error);
    }

    public static void print(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void warn(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(String tag, String message, Throwable error) {
        write(Log.WARN, tag, message, error);
    }

    public static void error(String message) {
        write(Log.ERROR, DEFAULT_TAG, message, null);
    }

    public static void error(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void errorWithException(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void exception(String tag, Throwable error) {
        write(Log.ERROR, tag, null, error);
    }

    /**
     * Writes at ERROR level to the log only, the same as error(tag, message, error).
     */
    public static void reportNonFatal(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void log(String message) {
        write(Log.DEBUG, DEFAULT_TAG, message, null);
    }

    public static void log(String tag, String message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void logMessage(String tag, String message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logFailure(String tag, String message) {
        write(Log.WARN, tag, message, null);
    }

    public static void logError(String message) {
        write(Log.ERROR, DEFAULT_TAG, message, null);
    }

    public static void logError(String tag, String message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void logException(String tag, Throwable error) {
        write(Log.ERROR, tag, null, error);
    }

    public static void logException(String tag, String message, Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    /** Logs prefix plus the object as JSON, only when DEBUG is on. */
    public static void logJson(Gson gson, String prefix, Object object) {
        // DEBUG is checked before serializing, so toJson never runs while DEBUG is off. Without a
        // Gson, the object's toString is used.
        if (DEBUG) {
            write(Log.DEBUG, DEFAULT_TAG, prefix + (gson != null ? gson.toJson(object) : String.valueOf(object)), null);
        }
    }
}
