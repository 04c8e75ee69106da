/*
 * Holds one static decrypt method that ignores both of its arguments and returns a new empty byte
 * array on every call.
 */
package com.samsung.ecom.net.util;

/**
 * STAND-IN: stands for a decoder of secrets that the callers keep as (emptied) byte arrays. It
 * decodes nothing and hands back no secret: decrypt always returns an empty array, so callers get
 * an empty string.
 */
public final class StringDecryptor {

    private StringDecryptor() {
    }

    /** Stand-in: always returns an empty array (no secret). */
    public static byte[] decrypt(byte[] data, byte[] key) {
        return new byte[0];
    }
}
