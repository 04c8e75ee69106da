/*
 * Wraps the stream of one named zip entry so that closing it can also close the ZipFile it came
 * from. open looks the entry up first and throws EntryMissingException, an IOException naming the
 * zip path and the entry, before any stream exists. The private constructor leaves open as the
 * only way to build one.
 */
package zip;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stream of one entry of an open zip file; with closeZipOnClose the zip file is closed together
 * with the stream.
 */
public final class ZipEntryInputStream extends FilterInputStream {
    private final ZipFile zipFile;
    private final boolean closeZipOnClose;

    private ZipEntryInputStream(InputStream in, ZipFile zipFile, boolean closeZipOnClose) {
        super(in);
        this.zipFile = zipFile;
        this.closeZipOnClose = closeZipOnClose;
    }

    /**
     * @throws EntryMissingException when the zip has no entry of that name
     */
    public static InputStream open(ZipFile zipFile, String entryName, boolean closeZipOnClose) throws IOException {
        ZipEntry entry = zipFile.getEntry(entryName);
        if (entry == null) {
            throw new EntryMissingException(zipFile.getName(), entryName);
        }
        // With closeZipOnClose false, the caller keeps ownership of the ZipFile and must close it
        // separately.
        return new ZipEntryInputStream(zipFile.getInputStream(entry), zipFile, closeZipOnClose);
    }

    @Override
    public void close() throws IOException {
        // The entry stream is always closed first, and the ZipFile is then closed when asked, even
        // if the first close failed.
        try {
            super.close();
        } finally {
            if (closeZipOnClose) {
                // If both closes throw, the exception from this close, thrown in finally, replaces
                // the one from super.close.
                zipFile.close();
            }
        }
    }

    /**
     * Extends IOException, so callers that only catch IOException also handle a missing entry.
     */
    public static final class EntryMissingException extends IOException {
        public EntryMissingException(String zipPath, String entryName) {
            super("No entry " + entryName + " in " + zipPath);
        }
    }
}
