/*
 * Encrypts a string under a passphrase and packs the IV and cipher text into one Base64 string. A
 * reader must take the first 16 decoded bytes as the IV and decrypt the rest with the same
 * SHA-256-derived key.
 */
package com.sec.android.milksdk.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a text with a key given at run time (AES-256/CBC, the key being the SHA-256 of the key
 * text); the result is the random IV followed by the cipher text, in Base64 without line breaks.
 */
public final class EncryptionUtil {

    private EncryptionUtil() {
    }

    public static String encrypt(String text, String key) throws GeneralSecurityException {
        // Hashing gives exactly 32 bytes whatever the key text's length, which is the AES-256 key
        // size; a null key throws.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        byte[] iv = new byte[16];
        // A fresh random IV on each call means the same text encrypts differently every time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        // Example: a 5-byte text pads to one 16-byte block, giving 32 bytes in all, which NO_WRAP
        // Base64 writes as 44 characters.
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }
}
