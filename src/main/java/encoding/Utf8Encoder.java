/*
 * Encodes a char array of UTF-16 code units as UTF-8, either writing the bytes to a stream or
 * collecting them into a new array through toUtf8Bytes. A static initializer also fills the public
 * lineSeparator field from the line.separator system property. If that fails it falls back to
 * String.format("%n"), and then to "\n".
 */
package encoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;

public final class Utf8Encoder
{

    public static String lineSeparator;

    static
    {
        try
        {
            lineSeparator = AccessController.doPrivileged(
                    new PrivilegedAction<String>()
                    {
                        public String run()
                        {
                            return System.getProperty("line.separator");
                        }
                    }
            );
        }
        catch (Exception e)
        {
            try
            {
                lineSeparator = String.format("%n");
            }
            catch (Exception se)
            {
                lineSeparator = "\n";
            }
        }
    }

    public static void writeUtf8(char[] chars, OutputStream out) throws IOException
    {
        int c;
        for (int i = 0; i < chars.length; i++)
        {
            c = chars[i];
            if (c < 128)
            { // U+0000 - U+007F 7 bits
                out.write(c);
            }
            else if (c < 2048)
            { // U+0080 - U+07FF 11 bits
                // In the two-byte form, é (U+00E9, 233) becomes 0xC3 followed by 0xA9.
                out.write(0xc0 | c >> 6);
                out.write(0x80 | c & 0x3f);
            }
            else if (c >= 0xd800 && c <= 0xdfff)
            {
                // need surrogate pair
                i++;
                if (i >= chars.length)
                {
                    throw new IllegalStateException("invalid UTF-16 codepoint");
                }
                int low = chars[i];
                // A pair must start with a high surrogate from D800 to DBFF. A surrogate as the
                // last char, or a first unit above DBFF, throws IllegalStateException.
                if (c > 0xdbff)
                {
                    throw new IllegalStateException("invalid UTF-16 codepoint");
                }
                // The low ten bits of each unit are joined and then offset by 0x10000. For
                // example, D83D DE00 gives 0x1F600, which is written as F0 9F 98 80.
                int codePoint = (c & 0x3ff) << 10 | (low & 0x3ff);
                codePoint = codePoint + 0x10000;
                out.write(0xf0 | codePoint >> 18);
                out.write(0x80 | (codePoint >> 12) & 0x3f);
                out.write(0x80 | (codePoint >> 6) & 0x3f);
                out.write(0x80 | codePoint & 0x3f);
            }
            else
            { // U+0800 - U+FFFF 16 bits
                // In the three-byte form, the euro sign U+20AC becomes E2 82 AC.
                out.write(0xe0 | c >> 12);
                out.write(0x80 | (c >> 6) & 0x3f);
                out.write(0x80 | c & 0x3f);
            }
        }
    }

    public static byte[] toUtf8Bytes(char[] chars)
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try
        {
            writeUtf8(chars, bos);
        }
        catch (IOException e)
        {
            // Any IOException becomes an IllegalStateException. An empty char array yields an
            // empty byte array.
            throw new IllegalStateException(
                    "cannot encode string to byte array!");
        }
        return bos.toByteArray();
    }
}
