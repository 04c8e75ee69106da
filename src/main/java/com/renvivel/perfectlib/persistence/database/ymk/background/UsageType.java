/*
 * Maps a stored usage_type text to its constant: the text is trimmed and lower-cased before it is
 * compared with each constant's value, and any text that matches none (including null) gives FREE,
 * so with FREE as the only constant every lookup returns FREE.
 */
package com.renvivel.perfectlib.persistence.database.ymk.background;

import java.util.Locale;

/**
 * The usage_type of a background template as stored in its record. Written from its callers
 * (BackgroundInfo, BackgroundInfoDao, background/download); they name only FREE, which is also the
 * value an empty or unknown text stands for.
 */
public enum UsageType {
    FREE("free");

    public final String value;

    UsageType(String value) {
        this.value = value;
    }

    public static UsageType fromValue(String value) {
        for (UsageType type : values()) {
            // Locale.US keeps lower-casing the same on every device locale, so " FREE " becomes
            // "free" and matches.
            if (type.value.equals(value == null ? "" : value.trim().toLowerCase(Locale.US))) {
                return type;
            }
        }
        return FREE;
    }

    /**
     * Same as fromValue; two names for one lookup.
     */
    public static UsageType fromString(String value) {
        return fromValue(value);
    }
}
