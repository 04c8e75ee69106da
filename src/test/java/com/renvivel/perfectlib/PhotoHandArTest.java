/*
 * Checks PhotoHandAr.create against the static PerfectLib state: before init it throws
 * IllegalStateException at once, and with the state forced to INITIALIZED but no NAIL
 * functionality it reports UnsupportedOperationException through onFailure. The callback stores
 * either outcome in one reference, which the loop polls while idling the main looper, because that
 * failure arrives asynchronously.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Photo hand AR: creation needs an initialized SDK, then stops at the hand licence check. */
@RunWith(RobolectricTestRunner.class)
public class PhotoHandArTest {
    @Test
    public void creationStopsAtLicenceCheck() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        PhotoHandAr.CreateCallback callback = new PhotoHandAr.CreateCallback() {
            @Override
            public void onSuccess(PhotoHandAr handAr) {
                result.set(handAr);
            }

            @Override
            public void onFailure(Throwable throwable) {
                result.set(throwable);
            }
        };
        try {
            PhotoHandAr.create(callback);
            fail("created before init");
        } catch (IllegalStateException e) {
            assertEquals("PerfectLib.init() must be called first.", e.getMessage());
        }

        // as after an init whose server granted no hand functionality
        PerfectLib.state = PerfectLib.State.INITIALIZED;
        try {
            assertFalse(PerfectLib.availableFunctionalities.contains(Functionality.NAIL));
            PhotoHandAr.create(callback);
            // Up to 10 seconds; if neither callback runs, result stays null and the instanceof
            // check below fails with null as its message.
            long end = System.currentTimeMillis() + 10_000;
            while (result.get() == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue(String.valueOf(result.get()), result.get() instanceof UnsupportedOperationException);
            assertEquals("Doesn't have a valid license.", ((Throwable) result.get()).getMessage());
        } finally {
            // Restored in finally so a failed assertion cannot leave later tests with an
            // initialized SDK.
            PerfectLib.state = PerfectLib.State.RELEASED;
        }
    }
}
