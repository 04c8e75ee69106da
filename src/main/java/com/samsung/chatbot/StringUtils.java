/*
 * Holds a null-aware string comparison: isEqual("a", null) is false, while isEqual(null, null) is
 * true.
 */
package com.samsung.chatbot;

/** String helpers of the chat SDK. */
public final class StringUtils {

    private StringUtils() {
    }

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
