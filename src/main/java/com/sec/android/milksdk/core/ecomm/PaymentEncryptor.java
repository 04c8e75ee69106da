/*
 * Turns a text value and a server public key into Base64 cipher text: toPublicKey rebuilds the RSA
 * key, and encrypt runs one cipher pass over the UTF-8 bytes.
 */
package com.sec.android.milksdk.core.ecomm;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import javax.crypto.Cipher;

/**
 * Encrypts payment and credit-application data for the commerce server with the RSA public key
 * the server hands out (cart, order and finance public-key calls). The key comes as Base64 of its
 * X.509 (SubjectPublicKeyInfo) encoding, with or without PEM armour; the result is Base64 of the
 * RSA/PKCS#1 v1.5 cipher text, which only the server's private key opens.
 */
public final class PaymentEncryptor {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private PaymentEncryptor() {
    }

    public static String encrypt(String plainText, String publicKey) throws Exception {
        // Builds a new Cipher on every call, so concurrent callers share no cipher state.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, toPublicKey(publicKey));
        // Fits in a single PKCS#1 v1.5 block: a 2048-bit key takes at most 256 - 11 = 245 bytes,
        // and longer input throws. The random padding makes every result different.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on a single line.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    static PublicKey toPublicKey(String publicKey) throws Exception {
        // Turns "-----BEGIN PUBLIC KEY-----\nMIIB...\n-----END PUBLIC KEY-----" into "MIIB...";
        // bare Base64 only loses its whitespace.
        String body = publicKey.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
        byte[] der = Base64.decode(body, Base64.DEFAULT);
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
    }
}
