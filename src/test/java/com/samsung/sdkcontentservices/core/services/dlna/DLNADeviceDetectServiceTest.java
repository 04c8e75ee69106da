/*
 * Robolectric tests of DLNADeviceDetectService against a real cling AndroidUpnpServiceImpl. setUp
 * hands that service's binder to the app's bindService, starts the detector with ACTION_REFRESH
 * and subscribes to EventNetworkDeviceDetected. Each test then adds or removes devices in the
 * cling Registry directly and reads the collected events. A matching added device goes on to
 * validation at the StubServerRule server, so that test polls; the filter, removal and stop tests
 * check the list straight after the registry call.
 */
package com.samsung.sdkcontentservices.core.services.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.samsung.sdkcontentservices.SdkTestApp;
import com.samsung.sdkcontentservices.core.events.EventNetworkDeviceDetected;
import com.samsung.sdkcontentservices.core.providers.NetworkDeviceProvider;
import com.samsung.sdkcontentservices.core.services.DeviceDetectService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.sec.android.milksdk.StubServerRule;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.android.AndroidUpnpServiceImpl;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.registry.Registry;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The LAN discovery service bound to the UPnP stand-in, feeding NetworkDeviceProvider.
 * A matching device is sent for validation through Products to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class DLNADeviceDetectServiceTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    /**
     * Subscriber methods run on the posting thread while the test thread polls and reads the list,
     * so a copy-on-write list is used.
     */
    private final List<EventNetworkDeviceDetected> events = new java.util.concurrent.CopyOnWriteArrayList<>();
    private DLNADeviceDetectService service;
    private Registry registry;

    @Before
    public void setUp() throws Exception {
        SdkTestApp app = (SdkTestApp) RuntimeEnvironment.getApplication();
        app.startSdk(server.url("/api"));

        // onBind(null) returns the service's binder directly, without Android binding.
        IBinder binder = Robolectric.buildService(AndroidUpnpServiceImpl.class).create().get().onBind(null);
        // Any bindService for this component now connects to that binder, so the detector and the
        // test share one registry.
        shadowOf((Application) app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AndroidUpnpServiceImpl.class), binder);
        // The test drives discovery through this registry instead of the network.
        registry = ((AndroidUpnpService) binder).getRegistry();

        service = Robolectric.buildService(DLNADeviceDetectService.class).create().get();
        // REFRESH is sent before the EventBus registration below, so nothing posted during startup
        // is collected.
        command(DeviceDetectService.ACTION_REFRESH);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onDetected(EventNetworkDeviceDetected event) {
        events.add(event);
    }

    private void command(String action) {
        // The command uses flags 0 and startId 1; the main looper is then idled so anything the
        // command posted to the main thread has run before the test goes on.
        service.onStartCommand(new Intent(action), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Device device(String manufacturer, String modelNumber, String serial) {
        // Only the manufacturer, model number and serial differ between tests; the friendly name,
        // model name and description are fixed.
        return new Device(new DeviceDetails("Living room", new ManufacturerDetails(manufacturer),
                new ModelDetails("UN55", "TV", modelNumber), serial));
    }

    /** A Samsung AllShare device found on the LAN reaches the provider, which has the server validate it. */
    @Test
    public void addedDeviceIsValidatedAndDetected() throws Exception {
        registry.addDevice(device("Samsung Electronics", "AllShare1.0", "0BQ12345678"));
        // Validation goes through the server off the test thread, so this polls every 20 ms for up
        // to 10 s and fails once the deadline passes with no event.
        for (long end = System.currentTimeMillis() + 10_000; events.isEmpty(); Thread.sleep(20)) {
            assertTrue("no device detected", System.currentTimeMillis() < end);
        }
        // The event carries the server's validation response for the detected device.
        assertTrue(events.get(0).networkDevice.getValidateDeviceResponse().isValid());
        assertEquals("QLED TV", events.get(0).networkDevice.getValidateDeviceResponse().getModelName());
    }

    /** Devices of another maker, or without the AllShare model token, are dropped before validation. */
    @Test
    public void otherDevicesAreFilteredOut() {
        // Each device breaks one rule: the first has the wrong maker, and the second's model
        // number lacks the token.
        registry.addDevice(device("Acme", "AllShare1.0", "SN2"));
        registry.addDevice(device("Samsung", "DMR-1", "SN3"));
        assertTrue(events.isEmpty());
    }

    /** A Samsung device that leaves the LAN is broadcast as removed (no module needed). */
    @Test
    public void removedDeviceIsBroadcast() {
        // This model number lacks the token that filters additions, yet an event is expected, so
        // removals are not held to that rule; the checks right after the call expect the event to
        // be sent synchronously.
        registry.removeDevice(device("Samsung", "DMR-1", "SN4"));
        assertEquals(1, events.size());
        assertFalse(events.get(0).added);
        assertEquals("SN4", events.get(0).networkDevice.getSerialNumber());
    }

    /** After ACTION_STOP the service no longer listens: a device added later reaches nothing. */
    @Test
    public void stopDetachesFromRegistry() {
        // ACTION_STOP goes through the same path as REFRESH, with the looper idled after it.
        command(DeviceDetectService.ACTION_STOP);
        registry.addDevice(device("Samsung Electronics", "AllShare1.0", "SN5"));
        assertTrue(events.isEmpty());
    }
}
