/*
 * Appends a boolean as "true" or "false", then a char, returning sb's entire string.
 */
package com.zendevia.player.pager.livestreamplayer;

public abstract class ToStringHelper2 {
    public static String appendBooleanAndChar(StringBuilder sb, boolean value, char last) {
        sb.append(value);
        sb.append(last);
        return sb.toString();
    }
}
