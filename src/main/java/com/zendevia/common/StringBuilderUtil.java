/*
 * Appends a string and then a char to a builder, and returns everything the builder now holds.
 */
package com.zendevia.common;

public abstract class StringBuilderUtil {
    public static String appendStringAndChar(StringBuilder stringBuilder, String text, char last) {
        stringBuilder.append(text).append(last);
        return stringBuilder.toString();
    }
}
