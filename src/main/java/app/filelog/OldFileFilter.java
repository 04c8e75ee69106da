/*
 * Accepts a file when its age, now minus its last-modified time, exceeds maxAgeMillis. Files
 * stamped at or after now have an age of zero or less and are kept.
 */
package app.filelog;

import java.io.File;
import java.io.FileFilter;

public final class OldFileFilter implements FileFilter {
    public FileLogger owner;
    public long now;
    public long maxAgeMillis;

    public OldFileFilter(
            @SuppressWarnings("SameParameterValue") FileLogger owner,
            long now,
            long maxAgeMillis
    ) {
        this.owner = owner;
        this.now = now;
        this.maxAgeMillis = maxAgeMillis;
    }

    @Override
    public final boolean accept(File pathname) {
        long deltaMillis = now - pathname.lastModified();
        return deltaMillis > 0 && deltaMillis > maxAgeMillis;
    }
}
