/*
 * Extracts a zip stream into a directory, with limits on total size, file count and entry paths.
 * unzipFile opens a file and passes the stream to unzipStream. unzipStream extracts into a sibling
 * temporary directory through unzipEntries, and renames that directory to the destination only
 * after every entry succeeds. unzipEntries walks the entries, rejects any path that resolves
 * outside the target, and copies each file through writeStreamToFile into an AtomicFileWriter,
 * passing the entry's CRC to a commit listener. unzipAsync chains a FileTransferFunction for the
 * destination onto a source-file future and runs it on the given executor.
 */
package com.renvivel.common.downloader;

import app.io.AtomicFileWriter;
import app.io.IoUtils;
import app.prefs.ExceptionWrapper;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import com.renvivel.thirdparty.com.google.common.base.Preconditions;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ZipUnzipper {

    /**
     * This is one budget for the whole archive, 104857600 bytes, shared by every entry rather than
     * applied to each file.
     */
    private static final long MAX_FILE_SIZE_IN_BYTES = 100 * 1024 * 1024;
    private static final int MAX_FILES_TO_UNZIP = 1024;

    // returns bytes written
    // unless seekOffset is -1, it is handed to the writer's commit listener
    public static long writeStreamToFile(final ZipInputStream inputStream, final File dstFile, final long seekOffset, final long maxBytesLeft)
            throws IOException {
        AtomicFileWriter atomicWriter = null;
        try {
            atomicWriter = new AtomicFileWriter(dstFile);
            // ZipEntry.getCrc returns -1 when the CRC is unknown, so such entries get no
            // CrcVerifier.
            if (seekOffset != -1) {
                atomicWriter.setCommitListener(new CrcVerifier(seekOffset));
            }
            Preconditions.checkNotNull(inputStream);
            Preconditions.checkNotNull(atomicWriter);

            long totalBytesRead = 0;

            final int bufferSize = 8192;
            final byte[] buffer = new byte[bufferSize];
            while (true) {
                final int bytesRead = inputStream.read(buffer, 0, buffer.length);
                if (bytesRead == -1) {
                    break;
                }

                totalBytesRead += bytesRead;

                // The check runs after the count grows and before the write, so the chunk that
                // crosses the budget is never written. Example: with 100 bytes left and an
                // 8192-byte read, it throws at once.
                if (totalBytesRead > maxBytesLeft) {
                    throw new IllegalStateException("File being unzipped is too big.");
                }
                atomicWriter.write(buffer, 0, bytesRead);
            }

            // Reached only when the entry was read to its end within budget; any exception skips
            // it and goes straight to the finally block.
            atomicWriter.markCommitted();
            return totalBytesRead;
        } finally {

            // Runs on success and on failure, and before the writer is closed.
            IoUtils.closeQuietly(new ZipEntryCloser(inputStream));

            if (atomicWriter != null) {
                atomicWriter.close();
            }
        }
    }

    // dstPath must be created on calling this method
    public static void unzipEntries(final ZipInputStream zipInputStream, final File dstPath) throws IOException {
        long totalBytesLeft = MAX_FILE_SIZE_IN_BYTES;

        int totalZipEntries = 0;
        while (true) {
            // getNextEntry returns null after the last entry, which ends the loop.
            final ZipEntry zipEntry = zipInputStream.getNextEntry();
            if (zipEntry == null) {
                break;
            }

            {
                final String zipEntryName = zipEntry.getName();
                final File dstFile = new File(dstPath, zipEntryName);
                // Canonical paths resolve "..", "." and symbolic links. Example: with dstPath
                // /d/out_temp, the entry "../x" resolves to /d/x and is rejected.
                final String canonicalPath = dstFile.getCanonicalPath();
                final String dstCanonicalPath = dstPath.getCanonicalPath();

                // the entry must resolve to dstPath itself or to a path below it
                if (!canonicalPath.equals(dstCanonicalPath) && !canonicalPath.startsWith(dstCanonicalPath + File.separator)) {
                    throw new SecurityException("zip file contains unsafe unzipping patterns, dstFile canonicalPath=" + canonicalPath);
                }

                if (zipEntry.isDirectory()) {
                    dstFile.mkdirs(); // TODO: handle return value
                } else {
                    final File parentDir = dstFile.getParentFile();
                    // The parent is created here because file entries can appear without a
                    // directory entry for their folder.
                    if (!parentDir.isDirectory() && !parentDir.mkdirs()) {
                        throw new IOException("mkdirs() failed at " + parentDir);
                    }

                    final long bytesRead = writeStreamToFile(zipInputStream, dstFile, zipEntry.getCrc(), totalBytesLeft);
                    // Each file's size is subtracted, so later entries get only what earlier ones
                    // left of the shared budget.
                    totalBytesLeft -= bytesRead;

                    // only file entries are counted
                    totalZipEntries++;
                    // The count is checked after the write, so the 1025th file is extracted before
                    // the exception.
                    if (totalZipEntries > MAX_FILES_TO_UNZIP) {
                        throw new IllegalStateException("Too many files to unzip.");
                    }
                }
            }
        }
    }

    public static ListenableFuture<File> unzipAsync(final ListenableFuture<File> src, final File dstPath, final Executor executor) {
        final FileTransferFunction unzipFunction = new FileTransferFunction(dstPath);
        // The unzip function runs on the executor only once src has completed; if src fails, dst
        // fails with it.
        final ListenableFuture<File> dst = Futures.transform(src, unzipFunction, executor);
        return dst;
    }

    public static void unzipFile(final File zipFile, final File dstPath) {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(zipFile);
            unzipStream(inputStream, dstPath);
        } catch (final Throwable ex) {
            // Every failure, checked or not, comes back wrapped by ExceptionWrapper.wrap, so
            // callers see no checked exception.
            throw ExceptionWrapper.wrap(ex);
        } finally {
            IoUtils.closeQuietly(inputStream);
        }
    }

    public static void unzipStream(final InputStream in, final File dstPath) {
        // Extracting into a "_temp" sibling and renaming it at the end means dstPath is never left
        // holding a partial archive.
        final File tmpDir = new File(dstPath.getAbsolutePath() + "_temp");
        tmpDir.mkdirs();

        final File nomedia = new File(tmpDir, ".nomedia");
        // Failing to create the .nomedia marker is only logged and does not stop the extraction.
        if (!nomedia.exists()) {
            try {
                if (!nomedia.createNewFile()) {
                    throw new IOException("createNewFile() failed.");
                }
            } catch (final Throwable e) {
                Logger2.warn("UnzipHelper", "Failed to create file " + nomedia.getAbsolutePath(), e);
            }
        }

        BufferedInputStream bin = null;
        ZipInputStream zin = null;
        try {
            bin = new BufferedInputStream(in);
            zin = new ZipInputStream(bin);

            unzipEntries(zin, tmpDir);

            // File.renameTo reports failure by returning false, so this is turned into an
            // IOException to reach the cleanup below.
            if (!tmpDir.renameTo(dstPath)) {
                throw new IOException("Can't rename src=\"" + tmpDir + "\" to dst=\"" + dstPath + "\"");
            }
        } catch (final Throwable e) {
            // On any failure both the temporary directory and dstPath are deleted before the error
            // is rethrown.
            FileUtils.delete(tmpDir);
            FileUtils.delete(dstPath);
            throw ExceptionWrapper.wrap(e);
        } finally {
            IoUtils.closeAll(zin, bin, in);
        }
    }
}
