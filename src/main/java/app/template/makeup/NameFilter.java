/*
 * A FilenameFilter that matches a single file name with case-sensitive equals, for use in
 * directory listings.
 */
package app.template.makeup;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the file with exactly the given name; the dir argument is ignored. Written from its
 * caller (MakeupItem.findFileByNameOrEmpty).
 */
public final class NameFilter implements FilenameFilter {
    public final String name;

    public NameFilter(String name) {
        this.name = name;
    }

    public static FilenameFilter create(String name) {
        return new NameFilter(name);
    }

    @Override
    public boolean accept(File dir, String filename) {
        // A null name matches nothing, because equals(null) is false.
        return filename.equals(name);
    }
}
