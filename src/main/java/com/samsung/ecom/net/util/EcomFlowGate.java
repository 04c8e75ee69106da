/*
 * Collects small static helpers used across the commerce client: null-safe empty and blank tests,
 * Android Base64 decoding, a device-maker check, and byte-array and string helpers that give back
 * no data.
 */
package com.samsung.ecom.net.util;

import android.os.Build;
import android.util.Base64;

/**
 * Text checks and Base64 decoding of response headers shared by the commerce client.
 *
 * STAND-IN NOTE: decrypt(byte[], byte[]) and decode(byte[], byte[]) stand for a secret decoder that
 * the callers feed emptied arrays. They are non-working stand-ins: they decode nothing and always
 * return an empty byte array, so no secret is handed back.
 */
public final class EcomFlowGate {

    private EcomFlowGate() {
    }

    /**
     * Takes any CharSequence. Null and length zero both count as empty, but a string of spaces
     * does not.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Blank means null, empty or all whitespace by Character.isWhitespace: " \t" is blank, " a" is
     * not.
     */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** Base64-decodes a logged request/response payload. */
    public static byte[] process(String encoded, int flags) {
        // android.util.Base64.decode throws IllegalArgumentException on malformed input, so bad
        // input reaches callers as an exception rather than as null.
        return Base64.decode(encoded, flags);
    }

    /** Base64-decodes a response header value. */
    public static byte[] decode(String encoded, int flags) {
        return Base64.decode(encoded, flags);
    }

    /** Stand-in: returns no secret (always an empty array). */
    public static byte[] decode(byte[] a, byte[] b) {
        return new byte[0];
    }

    /** Stand-in: returns no secret (always an empty array). */
    public static byte[] decrypt(byte[] a, byte[] b) {
        return new byte[0];
    }

    /**
     * Told when the push service hands out a new token. Nothing in this tree keeps the old token
     * (the second push SDK gets the new one through PushSdkBridge), so there is nothing to reset.
     */
    public static void onPushTokenChanged() {
    }

    /** Encrypts an id with a hidden key, which is not had here: no value is given. */
    public static String encode(String text) {
        // Always returns null, so callers must check the result before using it.
        return null;
    }

    public static boolean isSamsungDevice() {
        // Calling equalsIgnoreCase on the constant means a null Build.MANUFACTURER gives false
        // instead of throwing.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
