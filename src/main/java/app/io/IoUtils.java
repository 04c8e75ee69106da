/*
 * Small helpers to close resources without throwing, copy one stream into another, and give a path
 * a trailing slash.
 */
package app.io;

import android.text.TextUtils;

import app.prefs.ExceptionWrapper;
import app.prefs.Logger2;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public final class IoUtils {
    /**
     * @return true if closed successfully
     */
    public static boolean closeQuietly(Closeable toClose) {
        // A null argument counts as success; any Throwable from close is logged and reported as
        // false rather than thrown.
        try {
            if (toClose != null) {
                toClose.close();
            }
        } catch (Throwable e) {
            Logger2.error("IO", "closeNoThrow", e);
            return false;
        }
        return true;
    }

    public static boolean closeAll(Iterable<? extends Closeable> closeables) {
        boolean success = true;

        for (Closeable closeable : closeables) {
            // &= does not short-circuit, so every closeable is still closed after an earlier
            // failure; the result is true only if all succeed.
            success &= closeQuietly(closeable);
        }

        return success;
    }

    public static boolean closeAll(Closeable... closeables) {
        return closeAll(Arrays.asList(closeables));
    }

    public static boolean copyStream(InputStream in, OutputStream out, boolean closeStreamsAfterwards) {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // Reads in 8192-byte chunks until read returns -1; a read of 0 bytes writes nothing
            // and loops again.
            for (; (read = in.read(buffer, 0, buffer.length)) >= 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            // Any failure, checked or not, leaves through ExceptionWrapper, so callers never see a
            // false return.
            throw ExceptionWrapper.throwAsUncheckedException(e);
        } finally {
            // Runs on success and on failure alike, closing both streams only when the caller
            // asked for it.
            if (closeStreamsAfterwards) {
                closeAll(in, out);
            }
        }
        return true;
    }

    /**
     * Null or empty gives ""; "a/b" gives "a/b/"; "a/b/" is returned unchanged.
     */
    public static String ensureTrailingSlash(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (!path.endsWith("/")) {
            return path + "/";
        }
        return path;
    }
}
