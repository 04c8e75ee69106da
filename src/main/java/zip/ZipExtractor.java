/*
 * Extracts one entry into a file through AtomicFileWriter, committing only after the whole copy
 * succeeds; the ZipFile stays open for the caller.
 */
package zip;

import app.io.AtomicFileWriter;
import app.io.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

/**
 * Copies one entry of a zip file to a file; the target is replaced only when the copy finished.
 */
public final class ZipExtractor {
    private ZipExtractor() {
    }

    /**
     * @throws ZipEntryInputStream.EntryMissingException when the zip has no such entry
     */
    public static void extract(ZipFile zipFile, String entryName, File target) throws IOException {
        // false leaves the ZipFile open, so the caller can extract more entries from it and must
        // close it later.
        InputStream in = ZipEntryInputStream.open(zipFile, entryName, false);
        // Stays null until the writer exists, so finally can tell whether there is a writer to
        // close; if the constructor throws, only the input is closed.
        AtomicFileWriter out = null;
        try {
            out = new AtomicFileWriter(target);
            IoUtils.copyStream(in, out, false);
            // Reached only when copyStream didn't throw; any failure skips it before close runs.
            out.markCommitted();
        } finally {
            IoUtils.closeQuietly(in);
            if (out != null) {
                out.close();
            }
        }
    }
}
