/*
 * Closeable that closes only the current entry of a ZipInputStream, leaving the stream open, so
 * try-with-resources can scope a single entry.
 */
package com.renvivel.common.downloader;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.ZipInputStream;

public final class ZipEntryCloser implements Closeable {
    public ZipInputStream stream;

    public ZipEntryCloser( final ZipInputStream stream ) {
        this.stream = stream;
    }

    @Override public final void close() throws IOException {
        this.stream.closeEntry();
    }
}
