/*
 * Holds either a value or an error for a SKU operation, and hosts the file handlers that check and
 * unpack downloaded SKU archives. Each outcome has exactly one non-null side, so hasValue tells
 * the cases apart and getOrThrow unwraps or rethrows. Both handlers share BaseFileHandler. Its
 * isReady checks that the downloaded zip exists with the expected MD5. Its installFile unzips into
 * a temp folder and, unless writing directly, moves or copies the result into the final folder.
 * The two concrete handlers differ only in path type and in which metadata MD5 field they compare.
 */
package app.sku2;

import app.network.StoragePaths;
import app.prefs.ExceptionWrapper;
import app.prefs.FileUtils;
import app.prefs.Logger2;
import app.sku.SkuMetadata;

import com.renvivel.common.downloader.ZipUnzipper;

import java.io.File;
import java.io.IOException;

public class SkuOutcome<V> {
    public final V value;
    public final Throwable error;

    /** Creates completed variant with given value. **/
    public SkuOutcome(V value) {
        // Rejecting null keeps the invariant that exactly one of value and error is set, which
        // hasValue relies on.
        if (value == null) {
            throw new NullPointerException();
        }
        this.value = value;
        this.error = null;
    }

    /** Creates completed variant with exception. **/
    public SkuOutcome(Throwable error) {
        if (error == null) {
            throw new NullPointerException();
        }
        this.error = error;
        this.value = null;
    }

    /**
     * @return true if this contains success value,
     * false if this contains error.
     **/
    public boolean hasValue() {
        return value != null;
    }

    /**
     * Returns value in case of success variant,
     * otherwise throws error.
     */
    public V getOrThrow() {
        if (hasValue()) {
            //noinspection ConstantConditions
            return value;
        }

        // Reached only for the error variant; whatever propagate returns is thrown here.
        throw ExceptionWrapper.propagate(error);
    }

    public static final class ContentZipHandler extends BaseFileHandler {
        public ContentZipHandler(SkuMetadata metadata, boolean directWrite) {
            super(SkuPaths.resolveDescriptor(metadata, SkuPaths.PathType.CONTENT_ZIP), directWrite);
        }

        @Override public final String getMd5() {
            return descriptor.getMetadata().content_zip_md5;
        }
    }

    public static final class ImageZipHandler extends BaseFileHandler {
        public ImageZipHandler(SkuMetadata metadata, boolean directWrite) {
            super(SkuPaths.resolveDescriptor(metadata, SkuPaths.PathType.IMAGE_ZIP), directWrite);
        }

        @Override public final String getMd5() {
            return descriptor.getMetadata().sku_images_room_zip_md5;
        }
    }

    /**
     * directWrite decides where files land: when true, getPath is the temp folder itself, so
     * unzipping writes in place and no move step runs.
     */
    public static abstract class BaseFileHandler implements FileHandler {
        public final SkuPaths.PathDescriptor descriptor;
        public final boolean directWrite;

        public BaseFileHandler(SkuPaths.PathDescriptor descriptor, boolean directWrite) {
            this.descriptor = descriptor;
            this.directWrite = directWrite;
        }

        @Override public void installFile(boolean deleteFileAfterInstall) {
            final File toFolder = new File(getPath());
            final File tempFolder = new File(getTempPath());
            final File sourceFile = getFile();

            try {
                // Always unzips into the temp folder first, so when directWrite is false a failed
                // extraction leaves the final folder untouched.
                ZipUnzipper.unzipFile(sourceFile, tempFolder);

                if (!directWrite) {
                    // A rename is only attempted when the target does not exist; otherwise the
                    // contents are copied over the existing folder.
                    if (!toFolder.exists()) {
                        if (!tempFolder.renameTo(toFolder)) {
                            throw new IOException("Can't rename src=\"" + tempFolder + "\" to dst=\"" + toFolder + '\"');
                        }
                    } else {
                        FileUtils.copyRecursive(tempFolder, toFolder);
                    }
                }

            } catch (Throwable ex) {
                // Every failure, checked or not, leaves through propagate after the finally block
                // has run.
                throw ExceptionWrapper.propagate(ex);
            } finally {
                // Cleanup runs on success and failure alike; with directWrite the temp folder is
                // the installed result and is kept.
                if (!directWrite) {
                    FileUtils.deleteRecursive(tempFolder);
                }

                // When the caller asks for it, the downloaded zip is removed even if the install
                // failed.
                if (deleteFileAfterInstall) {
                    FileUtils.deleteRecursive(sourceFile);
                }
            }

        }

        /**
         * Returns true only for an existing file whose MD5 matches; a mismatch, or any exception
         * while checking, deletes the file.
         */
        @Override public boolean isReady() {
            final File sourceFile = getFile();

            try {
                if (sourceFile.exists()) {
                    final boolean isValidMd5 = SkuPaths.verifyMd5(getMd5(), sourceFile);
                    Logger2.debug("SkuDownloadFileHandlers", "[isFileReady] downloadFile=" + sourceFile
                            + ", isFileExisting=true"
                            + ", isValidMD5=" + isValidMd5);

                    if (isValidMd5) {
                        return true;
                    }

                    // Thrown into the catch below so that a bad MD5 takes the same delete path as
                    // other failures.
                    throw new RuntimeException("MD5 check failed");

                } else {
                    Logger2.debug("SkuDownloadFileHandlers", "[isFileReady] downloadFile=" + sourceFile
                            + ", isFileExisting=false");
                }
            } catch (Throwable ignored) {
                FileUtils.deleteRecursive(sourceFile);
            }

            return false;
        }

        @Override public String getPath() {
            return directWrite ? getTempPath() : StoragePaths.getDownloadFolderPath(descriptor);
        }

        public final File getFile() {
            return new File(StoragePaths.getDownloadFilePath(descriptor));
        }

        public final String getTempPath() {
            // Example: a folder path of /x/sku gives /x/sku_temp, a sibling of the final folder.
            return StoragePaths.getDownloadFolderPath(descriptor) + "_temp";
        }
    }

    public interface FileHandler {
        String getPath();

        String getMd5();

        boolean isReady();

        void installFile(boolean deleteFileAfterInstall);
    }
}
