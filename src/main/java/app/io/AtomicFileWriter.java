/*
 * Writes bytes to a temporary .part file and publishes it as the destination only on close(), and
 * only after markCommitted() has been called. The expected order is to construct, then
 * write/flush, then markCommitted, then close. After markCommitted every write and flush throws
 * IllegalStateException, so close is the only call left. close either renames the temp file over
 * the destination and tells the optional listener, or deletes the temp file. finalize forces the
 * delete path.
 */
package app.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Write to a file then rename to destination finally.
 */
public final class AtomicFileWriter extends OutputStream {
    public final File destination;

    /**
     * Created at construction, named after the destination with a .part suffix, in the
     * destination's parent directory; when destination has no parent path, createTempFile uses the
     * default temporary directory.
     */
    public final File tempFile;

    /**
     * Set to null by close(), which makes any later close() return at once.
     */
    public FileOutputStream tempStream;

    public boolean committed;

    public FileCommitListener commitListener;

    /**
     * The temp file exists on disk from here on, so a writer that is built but never closed leaves
     * it behind until finalize runs.
     */
    public AtomicFileWriter(File destination) throws IOException {
        if (destination.isDirectory()) {
            throw new IOException(destination + " is a directory.");
        }

        this.destination = destination;

        tempFile = File.createTempFile(destination.getName(), ".part", destination.getParentFile());
        tempStream = new FileOutputStream(tempFile);
    }

    public AtomicFileWriter setCommitListener(FileCommitListener commitListener) {
        this.commitListener = commitListener;
        return this;
    }

    public void checkNotCommitted() {
        if (committed) {
            throw new IllegalStateException(
                    "No method can be called except close() after " +
                    "setTransactionSuccessful() being invoked.");
        }
    }

    /**
     * Call only once all bytes are written: it blocks further writes and makes close() publish
     * instead of discard.
     */
    public void markCommitted() {
        committed = true;
    }

    @Override public void flush() throws IOException {
        checkNotCommitted();
        tempStream.flush();
    }

    @Override public void write(int oneByte) throws IOException {
        checkNotCommitted();
        tempStream.write(oneByte);
    }

    @Override public void write(byte[] buffer) throws IOException {
        checkNotCommitted();
        tempStream.write(buffer);
    }

    @Override public void write(byte[] buffer, int offset, int count) throws IOException {
        checkNotCommitted();
        tempStream.write(buffer, offset, count);
    }

    @Override public void close() throws IOException {
        if (tempStream == null) {
            return;
        }

        // Starts true so that any exception before the rename succeeds lets the finally block
        // delete the temp file.
        boolean failed = true;

        try {
            // Closing first pushes every byte to the file before the rename; nulling it right
            // after keeps close() from running twice even if a later step throws.
            tempStream.close();
            tempStream = null;

            if (committed) {
                // The old destination is removed first because File.renameTo onto an existing file
                // is platform dependent; its result is ignored, so a missing destination is fine.
                destination.delete();

                if (!tempFile.renameTo(destination)) {
                    throw new IOException("Could not rename " + tempFile + " to " + destination);
                }

                // Once renamed, the temp path no longer exists, so a listener failure below must
                // not trigger the finally delete.
                failed = false;

                if (commitListener != null) {
                    try {
                        // If the listener throws, the new destination is deleted and the same
                        // Throwable propagates, so neither the old nor the new content remains.
                        commitListener.onCommit(destination);
                    } catch (Throwable failure) {
                        // rollback
                        destination.delete();
                        throw failure;
                    }
                }
            } else {
                // not committed: discard the partial file
                tempFile.delete();
            }
        } finally {
            if (failed) {
                tempFile.delete();
            }
        }
    }

    @Override public void finalize() throws Throwable {
        try {
            // Clearing the flag makes the close() below discard rather than publish; if close
            // already ran, tempStream is null and nothing happens.
            committed = false;

            // trigger close() to delete the Part file.
            close();
        } finally {
            super.finalize();
        }
    }

    /**
     * Called with the destination right after a successful rename; throwing from it deletes that
     * file.
     */
    public interface FileCommitListener {
        void onCommit(File file) throws IOException;
    }
}
