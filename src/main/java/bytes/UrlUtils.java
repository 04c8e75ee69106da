/*
 * Static helpers for byte-array bounds checks, region comparison, and rethrowing any Throwable
 * without declaring it.
 */
package bytes;

import java.nio.charset.Charset;

public final class UrlUtils {

    public static final Charset UTF8 = Charset.forName("UTF-8");

    public static void checkOffsetAndCount(final long arrayLength, final long offset, final long count) {
        // OR-ing offset and count gives a negative value when either one is negative. Subtracting
        // instead of adding avoids overflow. Example: size 10, offset 8, count 3 fails because 10
        // - 8 < 3.
        if ((offset | count) < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", arrayLength, offset, count));
        }
    }

    public static boolean regionMatches(final byte[] a, final int aOffset, final byte[] b, final int bOffset, final int byteCount) {

        for (int i = 0; i < byteCount; ++i) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

    public static <E extends Throwable> void sneakyThrow(final Throwable t) throws E {
        // The cast to E is unchecked and erased, so checked exceptions pass through without being
        // declared.
        throw (E) t;
    }

    public static void throwUnchecked(final Throwable e) {
        sneakyThrow(e);
    }
}
