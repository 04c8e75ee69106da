/*
 * Reads the clock in UTC and attaches the UTC zone to a LocalDateTime without converting it, so
 * results don't depend on the device's zone.
 */
package datetime;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/**
 * Date helpers of the schedule rules. Times without a zone are UTC wall-clock times.
 */
public class DateUtil {

    /** The current UTC date-time. */
    public LocalDateTime now() {
        return LocalDateTime.now(ZoneOffset.UTC);
    }

    /** The given wall-clock time, unchanged, as a zoned time (UTC) for calendar arithmetic. */
    public ZonedDateTime toZonedDateTime(LocalDateTime dateTime) {
        // atZone keeps the fields as given, so 10:00 stays 10:00Z.
        return dateTime.atZone(ZoneOffset.UTC);
    }
}
