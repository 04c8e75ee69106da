/*
 * Creates a necklace applier on a new AccessoryCam with no necklace licence and no accessory
 * module. It then pumps the main looper until the callback answers or 10 s pass. The expected
 * answer is an IllegalArgumentException carrying the unknown-target message.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renvivel.perfectlib.internal.ModuleConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hand try-on appliers: creating a necklace applier on the live accessory camera without a licence. */
@RunWith(RobolectricTestRunner.class)
public class AccessoryVtoApplierTest {
    @Test
    public void creationStopsBeforeTheNecklaceLicenceCheck() throws Exception {
        // Carries either the applier or the error from whichever thread calls back into the
        // polling loop below.
        AtomicReference<Object> result = new AtomicReference<>();
        // No necklace licence, and the optional accessory module (internal.ModuleAccessory) is not
        // in the app: the applier refuses every target before its licence check.
        assertFalse(PerfectLib.accessoryFunctionalities.isNecklaceLiveEnabled);
        assertFalse(ModuleConfig.supportAccessory);
        AccessoryVtoApplier.create(new AccessoryCam(), new AccessoryVtoApplier.CreateCallback() {
            @Override
            public void onSuccess(AccessoryVtoApplier applier) {
                result.set(applier);
            }

            @Override
            public void onFailure(Throwable error) {
                result.set(error);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        // Idling the main looper runs the callbacks posted to it, and the sleep leaves background
        // work time between rounds. If 10 s pass with no answer, result stays null and the
        // instanceof check fails.
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // String.valueOf(result) is the failure message, so an unexpected applier or a different
        // error is shown.
        assertTrue(String.valueOf(result.get()), result.get() instanceof IllegalArgumentException);
        assertEquals("Unknown instance of applier target.", ((Throwable) result.get()).getMessage());
    }
}
