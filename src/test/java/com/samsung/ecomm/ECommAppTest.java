/*
 * Checks the ECommApp start under Robolectric against the StubServerRule server. Each test builds
 * the application lazily, and only after the content-services URL system property points at that
 * server, so the start reads that address. One test checks what the constructor and onCreate set
 * up, then polls the ApplicationHolder registry until the deferred start has registered its
 * components. Another waits for EcomComponent and sends a coupons request over the event bus. A
 * third checks that the device UUID is persisted in Prefs. The @After hook waits for the deferred
 * start to finish before closing AppHost.
 */
package com.samsung.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.samsung.ecomm.commons.ui.crash.CrashHandler;
import com.samsung.sdkcontentservices.CoreApplication;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.ecomm.event.CouponsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.GetCouponsRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.util.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The app start: onCreate runs to its end and the deferred start registers the app's parts. The
 * application is created lazily, inside the test, after the stand-in server is up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ECommApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ECommAppTest {
    /**
     * Starts the server for each test and stops it afterwards; its url(...) gives the addresses
     * handed to the app.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The app's start leaves its managers on the process-wide bus; once its deferred start is done they are taken
     * off it, so that later tests of the run hear only their own.
     */
    @After
    public void takeTheAppsManagersOffTheBus() throws Exception {
        // Under a plain Application, as in the device UUID test, there is no deferred start to
        // wait for, so the hook returns at once.
        if (!(RuntimeEnvironment.getApplication() instanceof ECommApp)) return;
        // The private initialized flag is read by reflection. The loop polls it every 50 ms for at
        // most 10 seconds, so that the close below runs after the deferred start's registrations
        // rather than in the middle of them.
        java.lang.reflect.Field done = ECommApp.class.getDeclaredField("initialized");
        done.setAccessible(true);
        for (long end = System.currentTimeMillis() + 10_000; !done.getBoolean(RuntimeEnvironment.getApplication())
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
        }
        // Runs after the wait even when the 10 seconds ran out, so the app's managers leave the
        // bus either way.
        com.samsung.ecomm.fragment.AppHost.close();
    }

    @Test
    public void onCreateRunsToItsEndAndRegistersTheParts() throws Exception {
        // Set before the first getApplication call. With lazy loading, that call is what creates
        // ECommApp and runs its start.
        System.setProperty("contentservices.url", server.url("/api/"));
        // Captured first, so the assertion can show that the constructor installed a new default
        // handler rather than keeping this one.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();

        // This call builds the application, so everything asserted after it was done by the
        // constructor and onCreate.
        Application app = RuntimeEnvironment.getApplication();

        // the constructor: crash handler in front of the previous one
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() != before);
        // onCreate: the SDK application set up with its modules, and on to the notification channel near its end
        assertSame(ECommApp.getInstance(), CoreApplication.INSTANCE);
        assertNotNull(CSModuleFactory.get().authentication);
        // The channel id comes from the app's string resources. A null channel would mean onCreate
        // stopped before reaching that step.
        assertNotNull(app.getSystemService(NotificationManager.class)
                .getNotificationChannel(app.getString(R.string.default_channel_id)));
        // the deferred start, on its own thread, ends with the cart provider
        List<String> registered = new ArrayList<>();
        // Polls every 50 ms for up to 10 seconds and rebuilds the list of simple class names from
        // the registry on each pass. CartMediator is registered last, so once it appears the
        // deferred start has finished.
        for (long end = System.currentTimeMillis() + 10_000; !registered.contains("CartMediator"); Thread.sleep(50)) {
            assertTrue("not registered: CartMediator in " + registered, System.currentTimeMillis() < end);
            registered.clear();
            ApplicationHolder.getRegistry().getRegistered().forEach(o -> registered.add(o.getClass().getSimpleName()));
        }
        // Matched by simple class name only. The registry may hold more objects than these, and
        // the failure message prints all of them.
        assertTrue(registered.toString(), registered.containsAll(Arrays.asList("AppMediator", "DeeplinkConfig",
                "EcommManager", "AccountMediator", "AuthSettings", "EcomAuthComponent", "AnalyticsComponent",
                "ShoppingComponent", "WishlistComponent", "CartMediator")));
    }

    /**
     * Collects CouponsResultEvent instances from the default EventBus into a blocking queue, so
     * the test thread can wait for an event delivered on another thread.
     */
    public static class Coupons {
        final BlockingQueue<CouponsResultEvent> results = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResult(CouponsResultEvent event) {
            // add on an unbounded LinkedBlockingQueue never blocks, so the subscriber does not
            // hold up the bus's delivery.
            results.add(event);
        }
    }

    @Test
    public void aCommerceRequestPostedAfterTheStartReachesTheServer() throws Exception {
        // The content-services URL must be set before the app is built, and the start-client
        // endpoint is set right after it.
        System.setProperty("contentservices.url", server.url("/api/"));
        RuntimeEnvironment.getApplication();
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/"));
        // Requests are handled only once the deferred start has registered EcomComponent. Posting
        // earlier could find no component to answer.
        for (long end = System.currentTimeMillis() + 10_000; !registeredNames().contains("EcomComponent"); Thread.sleep(50)) {
            assertTrue("not registered: EcomComponent in " + registeredNames(), System.currentTimeMillis() < end);
        }
        // The token makes the coupons request go out as a signed-in user. The finally block clears
        // it, so later tests in the same process start signed out.
        AuthMediator.getInstance().setAuthToken("jwt-app-user");
        Coupons coupons = new Coupons();
        // Registered before anything is posted, so a result cannot arrive unheard.
        EventBus.getDefault().register(coupons);
        try {
            // the app's start-client step, then a commerce request
            new EventBus2().post(new StartClientRequestEvent());
            new EventBus2().post(new GetCouponsRequestEvent());

            // Waits at most 10 seconds; null means no result event arrived in that time.
            CouponsResultEvent result = coupons.results.poll(10, TimeUnit.SECONDS);
            assertNotNull(result);
            // The error reason is used as the failure message, so a failed request shows its
            // cause.
            assertTrue(String.valueOf(result.errorReason), result.success);
            // The payload is cast to the coupons response type. The first coupon of the "app"
            // group must carry the code the server returns.
            assertEquals("APP5", ((EcomGetCouponsResponsePayload) result.coupons).coupons.get("app").get(0).coupon_code);
        } finally {
            EventBus.getDefault().unregister(coupons);
            AuthMediator.getInstance().setAuthToken(null);
        }
    }

    /**
     * Rebuilt on every call, so the polling loop sees components registered since its last pass.
     */
    private static List<String> registeredNames() {
        List<String> names = new ArrayList<>();
        ApplicationHolder.getRegistry().getRegistered().forEach(o -> names.add(o.getClass().getSimpleName()));
        return names;
    }

    @Test
    @Config(application = Application.class)
    public void deviceUuidIsMadeOnceAndKept() {
        // With a plain Application, ECommApp's start never runs, so Prefs has to be initialised by
        // hand before getDeviceUuid reads or writes it.
        Prefs.init(RuntimeEnvironment.getApplication());

        String first = ECommApp.getDeviceUuid();
        // The second call must return the stored value rather than make a new one.
        String second = ECommApp.getDeviceUuid();

        assertNotNull(first);
        assertEquals(first, second);
        // The UUID is persisted under device_uuid, which is what keeps it the same from call to
        // call.
        assertEquals(first, Prefs.getString("device_uuid", null));
    }

}
