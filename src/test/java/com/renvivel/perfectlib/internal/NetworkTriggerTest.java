/*
 * Checks the lifecycle of a NetworkTrigger under Robolectric. Registering adds exactly one
 * callback to the shadow ConnectivityManager, and a default-network callback can be delivered
 * through it. Unregistering removes the callback, and a second unregister throws nothing out of
 * the test. setUp initializes the SDK application before the trigger exists, so the trigger and
 * its callback run against an initialized SDK.
 */
package com.renvivel.perfectlib.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTriggerTest {

    private ConnectivityManager connectivity;

    @Before
    public void setUp() {
        new app.sdkconfig.SdkApplication(RuntimeEnvironment.getApplication()).init();
        // Taken from the same application the SDK was initialized with, so its shadow lists the
        // callbacks the trigger registered.
        connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void theTriggerWatchesTheDefaultNetworkUntilUnregisteredAndSwallowsAFailedUnregister() {
        NetworkTrigger trigger = NetworkTrigger.create();

        trigger.register();
        assertEquals(1, shadowOf(connectivity).getNetworkCallbacks().size());
        // a new default network reaches the SDK's network client without failing
        shadowOf(connectivity).getNetworkCallbacks().iterator().next().onAvailable(connectivity.getActiveNetwork());

        trigger.unregister();
        assertEquals(0, shadowOf(connectivity).getNetworkCallbacks().size());
        // the second unregister fails inside (callback not registered) and is only logged
        trigger.unregister();
    }
}
