/*
 * A FilenameFilter that accepts a file name exactly when MakeupItem.isOtherObb holds for that name
 * and the directory string given at construction; the dir argument passed to accept is not
 * consulted.
 */
package app.template.makeup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FilenameFilter;

public final class DirectoryFilter implements FilenameFilter
{
    public final String directory;

    public DirectoryFilter(@Nullable final String directory) {
        this.directory = directory;
    }

    @NonNull
    public static FilenameFilter create(@Nullable String directory) {
        return new DirectoryFilter(directory);
    }

    @Override
    public final boolean accept(final File dir, final String filename) {
        return MakeupItem.isOtherObb(directory, filename);
    }
}
