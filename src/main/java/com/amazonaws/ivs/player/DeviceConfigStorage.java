/*
 * Stores named config blobs as files in a subdirectory of the app's files directory; each file is
 * the ASCII signature followed by a gzip stream of the data. readFile checks the signature and
 * inflates the rest. writeFile compresses into a temporary sibling file and renames it over the
 * target, and deleteFile removes a file. Failures come back as null or false rather than
 * exceptions.
 */
package com.amazonaws.ivs.player;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

class DeviceConfigStorage {
    private static final String TAG = "DeviceConfig";
    /**
     * Eight ASCII bytes that begin every written file; readFile rejects any file that does not
     * start with them.
     */
    private static final byte[] SIGNATURE = "ivs-gzip".getBytes(StandardCharsets.US_ASCII);

    private final Context mContext;
    private final String mDirectoryName;
    private final long mHandle;

    public DeviceConfigStorage(Context context, String directoryName, long handle) {
        // Keeps the application context rather than the context passed in.
        mContext = context.getApplicationContext();
        mDirectoryName = directoryName;
        mHandle = handle;
    }

    /**
     * With required set, a missing directory yields null so that reads and deletes fail at once;
     * otherwise the directory is created, and whether mkdirs succeeded is not checked.
     */
    private File resolveFileName(@NonNull String name, boolean required) {
        final File baseDirectoryName = mContext.getFilesDir();
        final File deviceConfigDirectory = new File(baseDirectoryName, mDirectoryName);
        if (!deviceConfigDirectory.exists()) {
            if (required) {
                return null;
            }

            //noinspection ResultOfMethodCallIgnored
            deviceConfigDirectory.mkdirs();
        }

        return new File(deviceConfigDirectory, name);
    }


    @SuppressWarnings("unused")
    public boolean deleteFile(@NonNull String name) {
        final File file = resolveFileName(name, true);
        if (file == null) {
            return false;
        }
        return file.delete();
    }

    @SuppressWarnings("unused")
    public byte[] readFile(@NonNull String name) {
        final File file = resolveFileName(name, true);
        if (file == null) {
            return null;
        }

        byte[] data = null;
        try (final FileInputStream fileInputStream = new FileInputStream(file)) {
            byte[] readedSignature = new byte[SIGNATURE.length];
            // A short first read counts as a bad signature, as does a mismatch; the IOException
            // thrown here is caught below, and the method returns null.
            if (fileInputStream.read(readedSignature) != readedSignature.length || !Arrays.equals(readedSignature, SIGNATURE)) {
                throw new IOException("Invalid signature");
            }

            // Signature matched, so let's try to unzip the content
            try (GZIPInputStream gzipInputStream = new GZIPInputStream(fileInputStream)) {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                final byte[] buffer = new byte[16384];
                // Inflates in 16 KiB chunks until read signals end of stream with -1.
                for (;;) {
                    final int readed = gzipInputStream.read(buffer);
                    if (readed <= 0) {
                        break;
                    }

                    out.write(buffer, 0, readed);
                }

                data = out.toByteArray();
            }
        }
        catch (IOException e) {
            // A missing file, a bad signature and corrupt gzip data all end here, leaving data
            // null.
            Log.e(TAG, "Cannot read file " + file, e);
        }

        return data;
    }

    @SuppressWarnings("unused")
    public boolean writeFile(@NonNull String name, @NonNull byte[] data) {
        final File intermediateFile = resolveFileName(name + "-temp-save", false);
        if (intermediateFile == null) {
            return false;
        }

        final File file = resolveFileName(name, false);
        if (file == null) {
            return false;
        }

        try (FileOutputStream fileOutputStream = new FileOutputStream(intermediateFile)) {
            fileOutputStream.write(SIGNATURE);
            // Write packed data
            try (OutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream)) {
                // Closing this inner stream writes the gzip trailer before the rename below, so
                // the renamed file is complete.
                gzipOutputStream.write(data);
            }
        }
        catch (IOException e) {
            Log.e(TAG, "Cannot read file " + intermediateFile, e);
            // On failure the temporary file is left in place and the target file is untouched.
            return false;
        }

        // Write to a temporary file first, then move it to the final location
        return intermediateFile.renameTo(file);
    }
}
