/*
 * Turns timestamp text into a boxed Long, and gives null for anything it can't use.
 */
package app.time;

/**
 * Reads timestamps that the content server sends as text (milliseconds since the epoch). Written
 * from its caller (MakeupItem); only the member it uses.
 */
public final class TimeParser {

    private TimeParser() {
    }

    /** The timestamp in the text; null when the text is empty or not a whole number. */
    public static Long parseTimestamp(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            // Surrounding spaces are allowed, so " 1500 " gives 1500, while "1.5e3" or a value
            // beyond the range of long gives null.
            return Long.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
