/*
 * Sends the install-referrer broadcast to the app's own package with a referrer extra, then runs
 * the main looper so the manifest receiver handles it. It then checks two effects:
 * ApplicationHolder reports itself initialised, and the analytics recorder holds a trackIntent
 * event. That event's first value must be an Intent carrying the same referrer string.
 */
package com.samsung.ecomm.util;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sec.android.milksdk.core.analytics.tracking.AnalyticsRecorder;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install referrer broadcast: the platform is set up if it isn't, and the referrer goes to analytics. */
@RunWith(RobolectricTestRunner.class)
public class EcomInstallRefferrerRecieverTest {
    @Test
    public void theReferrerBroadcastReachesAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=test_store&utm_campaign=spring");

        app.sendBroadcast(referrer);
        // The receiver runs only once the looper is idled, so both checks must come after this
        // line.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ApplicationHolder.isInitialized());
        assertTrue(AnalyticsRecorder.getInstance().getEvents().stream().anyMatch(e -> e.name.equals("trackIntent")
                && "utm_source=test_store&utm_campaign=spring".equals(((Intent) e.values.get(0)).getStringExtra("referrer"))));
    }
}
