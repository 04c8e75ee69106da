package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7 (hand try-on appliers): creating a watch applier without the watch licence stops at its check. */
@RunWith(RobolectricTestRunner.class)
public class WatchVtoApplierTest {
    @Test
    public void creationStopsAtLicenceCheck() throws Exception {
        // A HandCam can't be constructed here (its constructor needs a hand licence and the native
        // engine), so the target is one whose constructor did not run; the applier's check comes first.
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        HandCam handCam = (HandCam) ((sun.misc.Unsafe) field.get(null)).allocateInstance(HandCam.class);
        AtomicReference<Object> result = new AtomicReference<>();

        // as after an init whose server granted no functionality
        assertFalse(PerfectLib.availableFunctionalities.contains(Functionality.WATCH));
        WatchVtoApplier.create(handCam, new WatchVtoApplier.CreateCallback() {
            @Override
            public void onSuccess(WatchVtoApplier applier) {
                result.set(applier);
            }

            @Override
            public void onFailure(Throwable error) {
                result.set(error);
            }
        });
        long end = System.currentTimeMillis() + 10_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(String.valueOf(result.get()), result.get() instanceof UnsupportedOperationException);
        assertEquals("Doesn't have a valid license.", ((Throwable) result.get()).getMessage());
    }
}
