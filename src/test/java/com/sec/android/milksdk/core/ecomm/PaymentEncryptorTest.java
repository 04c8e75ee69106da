/*
 * Checks that PaymentEncryptor.encrypt turns a card JSON string into Base64 text that only the
 * matching RSA private key can open, and that it throws when the key argument is not an RSA public
 * key. The first test makes a fresh key pair, wraps the public half in PEM markers and decrypts
 * the result itself to compare it with the input.
 */
package com.sec.android.milksdk.core.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import javax.crypto.Cipher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentEncryptorTest {

    private static final String CARD = "{\"cardNumber\":\"4111111111111111\",\"securityCode\":\"123\"}";

    @Test
    public void cardDataOpensOnlyWithTheServersPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair server = generator.generateKeyPair();
        // Base64.DEFAULT wraps lines and ends with a newline, so the END marker lands on its own
        // line as PEM expects.
        String pem = "-----BEGIN PUBLIC KEY-----\n"
                + Base64.encodeToString(server.getPublic().getEncoded(), Base64.DEFAULT)
                + "-----END PUBLIC KEY-----\n";

        String encrypted = PaymentEncryptor.encrypt(CARD, pem);

        assertNotEquals(CARD, encrypted);
        // Decryption with PKCS#1 v1.5 padding only succeeds if encrypt used the same scheme; a
        // 2048-bit key takes up to 245 plaintext bytes, well above this card string.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, server.getPrivate());
        String opened = new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        assertEquals(CARD, opened);
    }

    @Test(expected = Exception.class)
    public void aKeyThatIsNotAnRsaPublicKeyFails() throws Exception {
        // The argument is valid Base64 of plain text with no PEM markers, and any exception type
        // passes.
        PaymentEncryptor.encrypt(CARD, Base64.encodeToString("not a key".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
    }
}
