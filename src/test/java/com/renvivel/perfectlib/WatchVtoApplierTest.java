/*
 * Checks the licence gate of WatchVtoApplier.create for each hand target. create is turned into a
 * return value by pumping the main looper for up to ten seconds. Targets are allocated without
 * running their constructors, so only the checks made before the applier touches the target's
 * state mean anything. The second test saves server settings that allow the watch photo mode only,
 * and restores the shared PerfectLib fields in finally so later tests see no licence.
 */
package com.renvivel.perfectlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.model.InitResponse;

/** Hand try-on appliers: creating a watch applier without the watch licence stops at its check. */
@RunWith(RobolectricTestRunner.class)
public class WatchVtoApplierTest {
    /**
     * allocateInstance builds an object with every field at its default and no constructor run. It
     * is reached through the private theUnsafe field by reflection.
     */
    private static <T> T unconstructed(Class<T> type) throws Exception {
        Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        field.setAccessible(true);
        return type.cast(((sun.misc.Unsafe) field.get(null)).allocateInstance(type));
    }

    private static Object create(HandApplierTarget target) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        WatchVtoApplier.create(target, new WatchVtoApplier.CreateCallback() {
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
        return result.get();
    }

    /**
     * Only an UnsupportedOperationException with this exact message counts; any other failure, or
     * the null left by a timeout, is treated as not refused.
     */
    private static boolean refusedForLicence(Object result) {
        return result instanceof UnsupportedOperationException
                && "Doesn't have a valid license.".equals(((Throwable) result).getMessage());
    }

    @Test
    public void creationStopsAtLicenceCheck() throws Exception {
        // A HandCam can't be constructed here (its constructor needs a hand licence and the native
        // engine), so the target is one whose constructor did not run; the applier's check comes first.
        // as after an init whose server granted no functionality
        assertFalse(PerfectLib.availableFunctionalities.contains(Functionality.WATCH));
        // With no watch functionality at all, even a HandCam target is refused before any of its
        // state is used.
        Object result = create(unconstructed(HandCam.class));
        assertTrue(String.valueOf(result), refusedForLicence(result));
    }

    @Test
    public void eachModeChecksItsOwnLicence() throws Exception {
        // a valid watch licence whose server settings allow the photo mode only
        new app.sdkconfig.SdkApplication(RuntimeEnvironment.getApplication()).init();
        sdk.settings.SdkPreferences.getInstance().saveSettings(new InitResponse(new JSONObject().put("status", "OK")
                .put("sdkSetting", new JSONObject().put("generalSetting", new JSONObject().put("watch", new JSONArray().put("photo"))))));
        PerfectLib.availableFunctionalities = EnumSet.of(Functionality.WATCH);
        // HandFunctionalities is rebuilt from the preferences just saved, so it reflects the
        // photo-only watch setting.
        PerfectLib.handFunctionalities = new HandFunctionalities(sdk.settings.SdkPreferences.getInstance());
        try {
            // The camera target is still refused, because only photo appears in the saved watch
            // list.
            assertTrue(refusedForLicence(create(unconstructed(HandCam.class))));
            // the photo target passes the licence check (this unconstructed one then fails on its own state)
            Object photo = create(unconstructed(PhotoHandAr.class));
            assertFalse(String.valueOf(photo), refusedForLicence(photo));
        } finally {
            // These fields are static and shared across tests, so they are reset even when an
            // assertion fails.
            PerfectLib.availableFunctionalities = Collections.emptySet();
            PerfectLib.handFunctionalities = new HandFunctionalities();
        }
    }
}
