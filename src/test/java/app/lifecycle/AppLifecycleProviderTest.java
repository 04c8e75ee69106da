/*
 * Checks that AppLifecycleProvider passes activity resume and destroy callbacks on to its listener
 * exactly once, even when it is registered twice with the same Application. A Robolectric activity
 * is driven through its whole lifecycle, and the recorded event names are compared in order.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLifecycleProviderTest {

    @Test
    public void forwardsResumeAndDestroyOnceEvenWhenRegisteredTwice() {
        final List<String> events = new ArrayList<>();
        AppLifecycleProvider provider = new AppLifecycleProvider();
        provider.addListener(new AppLifecycleProvider.ActivityListener() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                events.add("destroyed");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                events.add("resumed");
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        provider.register(app);
        // The second register call on the same Application must not add a second set of callbacks,
        // or each event would be recorded twice and the size check would see 4.
        provider.register(app);

        // setup() runs create, start and resume, so exactly one resume is expected before the
        // single destroy.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();

        assertEquals(2, events.size());
        assertEquals("resumed", events.get(0));
        assertEquals("destroyed", events.get(1));
    }
}
