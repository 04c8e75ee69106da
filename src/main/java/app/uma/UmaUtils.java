/*
 * Helpers for URL-encoding, rough payload sizing, closing without throwing, and reading a stream
 * to its end.
 */
package app.uma;

import app.uma.UmaSdk.UmaLogger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public final class UmaUtils {
    /**
     * The estimate is the encoded body length plus 100, plus, for each extra entry, the encoded
     * key and value lengths plus 12. Body "a b" encodes to "a+b" (3 characters), giving 103; one
     * entry "k"="v" adds 14, for 117. A null map adds nothing.
     */
    public static int estimateSize(String body, Map<String, String> extra) {
        int sum = urlEncode(body).length() + 100;
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                sum += urlEncode(entry.getKey()).length() +
                        urlEncode(entry.getValue()).length() + 12;
            }
        }
        return sum;
    }

    public static String urlEncode(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            if (UmaSdk.terminated) {
                throw new RuntimeException("Must not be happen! UTF-8 is always supported.", e);
            }
        }
        // Reached only when UTF-8 encoding fails; the input is then returned unencoded.
        return str;
    }

    public static boolean closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Throwable thr) {
                UmaLogger.logError("UMAUtils", "closeNoThrow", thr);
                // Returns false only when close threw; a null argument counts as success.
                return false;
            }
        }
        return true;
    }

    public static byte[] readFully(InputStream is) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        byte[] buffer = new byte[4096];
        int numRead;
        // read returns -1 at end of stream, which ends the loop; the result holds every byte read.
        while ((numRead = is.read(buffer)) > 0) {
            os.write(buffer, 0, numRead);
        }

        return os.toByteArray();
    }
}
