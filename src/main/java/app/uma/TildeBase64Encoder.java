/*
 * Encodes bytes as URL-safe Base64 on one line, replacing each '=' pad with '~'.
 */
package app.uma;

import android.util.Base64;

public final class TildeBase64Encoder {
    static
    {
        "0123456789ABCDEF".toCharArray();
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP).replace('=', '~');
    }
}
