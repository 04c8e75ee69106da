package com.zendevia.common;

public abstract class StringBuilderUtil {
    /**
     * Mutates the given builder and returns its whole contents, not just the appended part.
     */
    public static String appendStringAndChar(StringBuilder stringBuilder, String str, char c) {
        stringBuilder.append(str).append(c);
        return stringBuilder.toString();
    }
}
