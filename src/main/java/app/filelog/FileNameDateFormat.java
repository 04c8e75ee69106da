/*
 * Gives each thread its own US-locale yyyy-MM-dd_HH-mm-ss formatter, the timestamp used in log
 * file names.
 */
package app.filelog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class FileNameDateFormat extends ThreadLocal<SimpleDateFormat> {
    @Override
    public final SimpleDateFormat initialValue() {
        return new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
    }
}
