package com.samsung.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.samsung.ecomm.commons.ui.crash.CrashHandler;
import com.samsung.ecomm.mediator.AppMediator;
import com.samsung.sdkcontentservices.CoreApplication;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 3.1, the app start. The content-services SDK modules are built with a placeholder app id that
 * the modules' token check refuses, so onCreate runs up to that gate and stops there. The application
 * is created lazily, inside the test, so the test sees where startup stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ECommAppTest {

    @Test
    public void onCreateRunsUpToTheContentServicesGate() {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

        RuntimeException stop = assertThrows(RuntimeException.class, RuntimeEnvironment::getApplication);

        assertTrue(String.valueOf(stop), causes(stop).contains("SDK Module cannot be instantiated externally. Use Dagger"));
        // the constructor: crash handler in front of the previous one, the app mediator registered
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() != before);
        assertTrue(ApplicationHolder.getRegistry().getRegistered().stream().anyMatch(o -> o instanceof AppMediator));
        // onCreate before the gate: the SDK application set up and the app's component built
        assertSame(ECommApp.getInstance(), CoreApplication.INSTANCE);
        assertNotNull(ECommApp.getAppComponent());
    }

    @Test
    @Config(application = Application.class)
    public void deviceUuidIsMadeOnceAndKept() {
        Prefs.init(RuntimeEnvironment.getApplication());

        String first = ECommApp.getDeviceUuid();
        String second = ECommApp.getDeviceUuid();

        assertNotNull(first);
        assertEquals(first, second);
        assertEquals(first, Prefs.getString("device_uuid", null));
    }

    private static String causes(Throwable t) {
        StringBuilder messages = new StringBuilder();
        for (; t != null; t = t.getCause()) {
            messages.append(t.getMessage()).append('\n');
        }
        return messages.toString();
    }
}
