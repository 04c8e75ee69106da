/*
 * Writes an int into four array bytes at an offset, most significant byte first.
 */
package encoding;

public abstract class Bytes
{
    public static void writeIntBigEndian(int i, byte[] b, int offset)
    {
        b[offset] = (byte) (i >>> 24);
        b[offset + 1] = (byte) (i >>> 16);
        b[offset + 2] = (byte) (i >>> 8);
        b[offset + 3] = (byte) (i);
    }
}
