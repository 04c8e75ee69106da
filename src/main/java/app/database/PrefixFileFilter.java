/*
 * FileFilter that accepts files whose name, not full path, starts with the public, mutable prefix;
 * an empty prefix accepts every file.
 */
package app.database;

import java.io.File;
import java.io.FileFilter;

public final class PrefixFileFilter implements FileFilter
{
    public String prefix;

    public PrefixFileFilter(final String prefix)
    {
        this.prefix = prefix;
    }

    @Override
    public final boolean accept(final File file)
    {
        return file.getName().startsWith(prefix);
    }
}
