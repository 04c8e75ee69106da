/*
 * Checks the boot-completed receiver declared in the manifest. The helper stores the in-store
 * preference flag, sends the boot broadcast to the app's own package, drains the main looper so
 * the receiver runs, and returns the next activity the app started. With the flag set, that
 * activity must be MainActivity started as a new task. With the flag cleared, nothing may be
 * started.
 */
package com.samsung.ecomm.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.samsung.ecomm.MainActivity;
import com.sec.android.milksdk.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The boot broadcast, through the manifest's receiver: an in-store (Galaxy Studio) device opens the launcher again. */
@RunWith(RobolectricTestRunner.class)
public class BootCompleteReceiverTest {

    private Intent startedAfterBoot(boolean galaxyStudio) {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.init(app);
        Prefs.putBoolean("com.samsung.ecomm.content.Pref.KEY_ISGALAXYSTUDIO", galaxyStudio);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        // Robolectric queues the broadcast on the main looper, so without this idle the receiver
        // never runs and both tests would see null.
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void anInStoreDeviceOpensTheLauncherAfterABoot() {
        Intent started = startedAfterBoot(true);

        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // Only the new-task bit is masked out, so other flags on the intent do not affect the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void anyOtherDeviceStaysClosed() {
        assertNull(startedAfterBoot(false));
    }
}
