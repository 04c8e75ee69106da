/*
 * Checks that RequestSigner.sign produces an SHA256withRSA signature that the matching public key
 * verifies over the same bytes. It also checks that RequestSigner.create returns null when the app
 * has no key asset.
 */
package app.uma;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestSignerTest {
    @Test
    public void signsWithSha256RsaAndNeedsTheKeyAsset() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A new 2048-bit pair is made on each run, so the test needs no stored key.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        byte[] body = "{\"events\":[]}".getBytes(StandardCharsets.UTF_8);

        byte[] signature = RequestSigner.sign(pair.getPrivate(), body);

        Signature verifier = Signature.getInstance("SHA256withRSA");
        verifier.initVerify(pair.getPublic());
        // The verifier must see exactly the bytes that were signed. Any other body makes verify
        // return false.
        verifier.update(body);
        assertTrue(verifier.verify(signature));
        // The app ships no uma/uma.0 key asset, so no signer can be made.
        assertNull(RequestSigner.create(RuntimeEnvironment.getApplication()));
    }
}
