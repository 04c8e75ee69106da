/*
 * Splits one packed string extra of an intent into a key/value map, using a pair separator and a
 * value separator.
 */
package com.sec.android.milksdk.core.util;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** Reads key/value pairs packed into one string extra of an intent, e.g. "scheme=shopestore#authority=openpdp". */
public class ExtrasUtil {

    /** @return the pairs of the extra split by the separators, or null when the intent has no such extra. */
    public static Map<String, String> parseExtra(Intent intent, String extra, String pairSeparator, String valueSeparator) {
        // An extra of "" yields an empty map, not null.
        String packed = intent == null ? null : intent.getStringExtra(extra);
        if (packed == null) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        // Quoting makes separators such as "|" or "." literal rather than regex; split also drops
        // trailing empty pieces.
        for (String pair : packed.split(java.util.regex.Pattern.quote(pairSeparator))) {
            int at = pair.indexOf(valueSeparator);
            // Only the first value separator splits, so "a=b=c" gives a mapped to "b=c". A pair
            // with no separator or with an empty key is skipped, and a repeated key keeps its last
            // value.
            if (at > 0) {
                values.put(pair.substring(0, at), pair.substring(at + valueSeparator.length()));
            }
        }
        return values;
    }
}
