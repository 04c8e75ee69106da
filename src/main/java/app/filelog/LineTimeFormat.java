/*
 * Gives each thread its own US-locale HH:mm:ss.SSS formatter for the time column of log lines.
 */
package app.filelog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LineTimeFormat extends ThreadLocal<SimpleDateFormat> {
    @Override
    public final SimpleDateFormat initialValue() {
        return new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);
    }
}
