/*
 * Builds a hex digest signature from three strings with java.security.MessageDigest, keeping no
 * state between calls.
 */
package com.samsung.ecomm.api.krypton.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request payload with a shared key: the digest (e.g. "md5") of prefix + payload + key,
 * written as hex. The key is passed in by the caller; nothing is kept here.
 */
public final class RequestSigner {

    private RequestSigner() {
    }

    /**
     * @param prefix    text put before the payload; null means none
     * @param payload   the request content to sign
     * @param key       the signing key
     * @param algorithm the digest name, e.g. "md5"
     * @param lowerCase hex in lower case when true, upper case otherwise
     * @return the signature, or null when the digest is unknown
     */
    public static String sign(String prefix, String payload, String key, String algorithm, boolean lowerCase) {
        StringBuilder text = new StringBuilder();
        // Null parts are skipped, so a null part and an empty one give the same signature.
        if (prefix != null) {
            text.append(prefix);
        }
        if (payload != null) {
            text.append(payload);
        }
        if (key != null) {
            text.append(key);
        }
        try {
            // The text is encoded as UTF-8 before hashing, so both sides must use the same
            // encoding to match.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two hex digits, even a negative one: -1 becomes "ff" or "FF".
                hex.append(String.format(lowerCase ? "%02x" : "%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // An unknown algorithm name yields null rather than an exception, so callers must
            // check for it.
            return null;
        }
    }
}
