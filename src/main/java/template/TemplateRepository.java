/*
 * Static utility that turns content-server date text into epoch milliseconds and never throws on
 * malformed text.
 */
package template;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates of the content server ("yyyy/MM/dd", as in the makeup item JSON).
 */
public final class TemplateRepository {

    private TemplateRepository() {
    }

    /**
     * Epoch milliseconds of the date, or null when the text is not such a date.
     */
    @Nullable
    public static Long parseDate(String date) {
        try {
            // A new formatter per call keeps concurrent calls apart, since SimpleDateFormat is not
            // thread-safe. DateFormat.parse reads from the start, so trailing text after a valid
            // date is ignored.
            return new SimpleDateFormat("yyyy/MM/dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            // Only ParseException is turned into null.
            return null;
        }
    }
}
