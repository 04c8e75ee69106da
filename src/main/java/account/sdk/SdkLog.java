/*
 * Writes SDK log lines to the Android log under one fixed tag, with the module name in brackets.
 * Error lines add an "[Error]" marker, exception lines also pass the throwable so its stack trace
 * is logged, and verbose calls write nothing.
 */
package account.sdk;

import android.util.Log;

public class SdkLog {

    private static final String SDK_VERSION = "SA_SDK-1.5.25";

    // Verbose output is disabled.
    public static void logVerbose(final String module, final String text) {
    }

    public static void logError(final String module, final String text) {
        final String error = "[Error] " + text;
        Log.e(SDK_VERSION, "[" + module + "] " + error);
    }

    public static void logException(final String module, final String text, final Throwable throwable) {
        final String error = "[Error] " + text;
        Log.e(SDK_VERSION, "[" + module + "] " + error, throwable);
    }

    public static void logInfo(final String module, final String text) {
        Log.i(SDK_VERSION, "[" + module + "] " + text);
    }
}
