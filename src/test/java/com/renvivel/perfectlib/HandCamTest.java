/*
 * Confirms that constructing HandCam while NAIL is missing from PerfectLib's available
 * functionalities throws UnsupportedOperationException with the licence message; a null first
 * argument and a lambda that drops each runnable suffice, since the check comes before either is
 * used.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Live hand-AR camera: without a hand licence HandCam stops at its licence check. */
@RunWith(RobolectricTestRunner.class)
public class HandCamTest {
    @Test
    public void creationStopsAtLicenceCheck() {
        assertFalse(PerfectLib.availableFunctionalities.contains(Functionality.NAIL));
        try {
            new HandCam(null, runnable -> {});
            fail("HandCam was created without a licence");
        } catch (UnsupportedOperationException e) {
            assertEquals("Doesn't have a valid license.", e.getMessage());
        }
    }
}
