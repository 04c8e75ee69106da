/*
 * Checks that generateCodeChallenge turns a fixed verifier into exactly the expected challenge
 * string, so any change to hashing, encoding or padding fails the test. Robolectric supplies the
 * Android runtime.
 */
package account.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EncryptorTest {
    @Test
    public void codeChallengeIsUnpaddedUrlSafeSha256OfVerifier() {
        // the PKCE example pair of RFC 7636, appendix B
        assertEquals("E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM",
                Encryptor.generateCodeChallenge("dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk"));
    }
}
