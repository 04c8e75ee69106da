/*
 * Sends log messages to android.util.Log under one tag, dropping those below a shared minimum
 * level. The five level methods all go through print, which joins the strings and picks the
 * matching Log call; setLogLevel changes the minimum for every caller at once.
 */
package com.samsung.sdkcontentservices.utils;

import android.util.Log;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Logger {

    public static final int LOG_LEVEL_VERBOSE = 0;
    public static final int LOG_LEVEL_DEBUG = 1;
    public static final int LOG_LEVEL_INFO = 2;
    public static final int LOG_LEVEL_WARNING = 3;
    public static final int LOG_LEVEL_ERROR = 4;
    /**
     * As an unset static int this starts at 0 (verbose), so everything prints until setLogLevel
     * raises it.
     */
    protected static int sLogLevel;
    public static final String TAG = "SDKCS";

    /**
     * Values outside 0..4 are ignored and the old level stays.
     */
    public static void setLogLevel(@LogLevel int loglevel) {
        if (loglevel >= LOG_LEVEL_VERBOSE
                && loglevel <= LOG_LEVEL_ERROR) {
            sLogLevel = loglevel;
        }
    }

    public static void e(String... messages) {
        print(LOG_LEVEL_ERROR, messages);
    }

    public static void w(String... messages) {
        print(LOG_LEVEL_WARNING, messages);
    }

    public static void v(String... messages) {
        print(LOG_LEVEL_VERBOSE, messages);
    }

    public static void i(String... messages) {
        print(LOG_LEVEL_INFO, messages);
    }

    public static void d(String... messages) {
        print(LOG_LEVEL_DEBUG, messages);
    }

    /**
     * With sLogLevel at WARNING (3), d (1) returns here while w (3) and e (4) print.
     */
    protected static final void print(int level, String... messages) {
        if (level < sLogLevel
                || level > LOG_LEVEL_ERROR) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        // Each part gets a trailing space, so e("a", "b") logs "a b " with the last space kept.
        for (String message : messages) {
            sb.append(message).append(" ");
        }

        switch (level) {
            case LOG_LEVEL_ERROR:
                Log.e(TAG, sb.toString());
                break;
            case LOG_LEVEL_WARNING:
                Log.w(TAG, sb.toString());
                break;
            case LOG_LEVEL_DEBUG:
                Log.d(TAG, sb.toString());
                break;
            case LOG_LEVEL_INFO:
                Log.i(TAG, sb.toString());
                break;
            case LOG_LEVEL_VERBOSE:
                Log.v(TAG, sb.toString());
                break;
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LOG_LEVEL_VERBOSE, LOG_LEVEL_DEBUG, LOG_LEVEL_INFO, LOG_LEVEL_WARNING, LOG_LEVEL_ERROR})
    public @interface LogLevel {
    }
}
