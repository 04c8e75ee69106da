/*
 * Appends text and a char to sb, returning the builder's entire accumulated string.
 */
package com.zendevia.player.pager.livestreamplayer;

public abstract class ToStringHelper {
    public static String appendStringAndChar(StringBuilder sb, String text, char last) {
        sb.append(text);
        sb.append(last);
        return sb.toString();
    }
}
