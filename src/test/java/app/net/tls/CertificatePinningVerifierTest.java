/*
 * Checks that, once the pinning cutoff has passed, CertificatePinningVerifier returns whatever its
 * delegate verifier returns and does not raise its static failure counter.
 */
package app.net.tls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CertificatePinningVerifierTest {
    @Test
    public void afterTheCutoffOnlyTheDelegateDecides() {
        // failureCount is static and shared by every verifier, so it is compared with the value
        // seen before rather than with zero.
        int failures = TimeOffset.CertificatePinningVerifier.failureCount;

        // The session is not read once the pinning cutoff (2019-04-01) has passed.
        assertTrue(new TimeOffset.CertificatePinningVerifier((host, session) -> true).verify("cdn.service.example", null));
        // A null session works here only because the session is never read after the cutoff.
        assertFalse(new TimeOffset.CertificatePinningVerifier((host, session) -> false).verify("cdn.service.example", null));
        assertEquals(failures, TimeOffset.CertificatePinningVerifier.failureCount);
    }
}
