/*
 * Runs the product registration slide show inside a bare FragmentActivity under Robolectric, with
 * the SDK started against this test's StubServerRule before any slide exists. setUp builds a
 * ProductRegistrationSlideManager around a container with a generated id, gives it an adapter over
 * the activity's fragment manager and starts the show, whose first slide carries the
 * registration-method buttons the tests click first. Tests move between slides by clicking real
 * views through click, which idles the main looper so that committed fragment transactions run
 * before slide looks a slide up by tag. Results that the SDK produces on its own threads are
 * awaited with waitFor, and the EventBus subscribers Validated and Listed catch the events the
 * tests assert on.
 */
package com.samsung.sdkcontentservices.ui.product_registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.samsung.sdkcontentservices.R;
import com.samsung.sdkcontentservices.SdkTestApp;
import com.samsung.sdkcontentservices.core.services.DeviceDetectService;
import com.samsung.sdkcontentservices.core.services.dlna.DLNADeviceDetectService;
import com.samsung.sdkcontentservices.api.authentication.request.AlvaFenRequest;
import com.samsung.sdkcontentservices.module.CSModuleFactory;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductRegisterSlide;
import com.samsung.sdkcontentservices.ui.product_registration.manual.ProductVerificationSlide;
import com.samsung.sdkcontentservices.module.product.events.EventProductValidation;
import com.samsung.sdkcontentservices.module.product.events.EventRegisteredProductList;
import com.sec.android.milksdk.StubServerRule;

import java.time.Duration;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Product registration, the slide show (method, type, verification, Wi-Fi scan) with its
 * ProductRegistrationDialog messages, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class ProductRegistrationSlidesTest {
    @Rule
    public final StubServerRule server = new StubServerRule();
    /**
     * Kept so a test can drive the activity's lifecycle (pause, stop, start, resume) after the
     * request is sent, as the away test does.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        ((SdkTestApp) RuntimeEnvironment.getApplication()).startSdk(server.url("/api"));
        // setup() takes the activity through create, start and resume, so fragment transactions
        // can commit without state-loss errors.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        FrameLayout container = new FrameLayout(activity);
        // The manager addresses its container only by id, so the FrameLayout needs one;
        // generateViewId returns an id not used by other views.
        container.setId(View.generateViewId());
        activity.setContentView(container);

        // Slides are added into the container whose id is passed here, which is the activity's
        // content view set just above.
        ProductRegistrationSlideManager manager = new ProductRegistrationSlideManager(container.getId(), null);
        manager.setSlideAdapter(new ProductRegistrationSlideAdapter(manager, activity.getSupportFragmentManager()));
        manager.startSlideShow(new Bundle());
        // Runs the first slide's posted transaction, so the method buttons exist before any test
        // clicks them.
        idle();
    }

    private static void idle() {
        // Robolectric runs main-looper tasks only when asked; idle runs every task due now but
        // does not advance the clock, so delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        // performClick runs the listener at once, but any fragment transaction it commits is
        // posted, hence the idle before the next lookup.
        activity.findViewById(id).performClick();
        idle();
    }

    private Fragment slide(Class<?> type) {
        // Relies on each slide being tagged with its class's simple name; returns null once no
        // such slide is attached, which some tests use to prove a slide was removed.
        return activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    private void toVerification() {
        click(R.id.btn_manual_registration);
        click(R.id.product_type_phone);
        // Fails here if the type choice did not lead to verification, so later clicks do not hit
        // missing views with a less clear null pointer error.
        assertNotNull(slide(ProductVerificationSlide.class));
    }

    /**
     * Manual, signed in: method, type (phone), typed IMEI, verify at the server, then the purchase date and register:
     * the product is registered to the user.
     */
    @Test
    public void manualFlowRegistersTheProduct() throws Exception {
        CSModuleFactory.get().authentication.loginToSamsung(new AlvaFenRequest("guid-1", "sa", null, null, null));
        // Login answers on SDK threads, so the test waits for it; the registration at the end is
        // made for this signed-in user.
        waitFor(() -> CSModuleFactory.get().authentication.isLoggedIn());
        toVerification();
        // Switches the verification slide to typed entry before the id field is filled.
        click(R.id.btn_manual_input);
        ((TextView) activity.findViewById(R.id.edit_device_id)).setText("356938035643809");
        click(R.id.btn_verify_id);
        // Verification goes to the server and returns off the main thread, so the test polls until
        // the register slide has been attached.
        waitFor(() -> slide(ProductRegisterSlide.class) != null);
        // The name shown is the one the stub server answers for the typed id.
        assertEquals("Galaxy S24", ((TextView) activity.findViewById(R.id.product_name)).getText().toString());

        ((ProductRegisterSlide) slide(ProductRegisterSlide.class)).onDateSet(null, 2026, 10, 30);
        Listed listed = new Listed();
        // Registered before the click, so the list event posted after registration cannot be
        // missed.
        EventBus.getDefault().register(listed);
        click(R.id.btn_register_device);
        // registered: the slide fetches the user's products again, and with no LAN devices left the show ends
        waitFor(() -> listed.event != null);
        // The default bus is process-wide; leaving the subscriber on it would let it catch events
        // from later tests.
        EventBus.getDefault().unregister(listed);
        // The first registered device carries the model code from the stub and the purchase date
        // formatted month/day/year.
        assertEquals("SM-S921U", listed.event.registeredDevices.get(0).getMdlcd());
        assertEquals("11/30/2026", listed.event.registeredDevices.get(0).getPd());
        waitFor(() -> slide(ProductRegisterSlide.class) == null);
    }

    /** A wrong IMEI sent for verification, the user away (the screen stopped) when the answer comes: its message shows on return. */
    @Test
    public void aVerificationAnsweredWhileAwayShowsOnReturn() throws Exception {
        toVerification();
        click(R.id.btn_manual_input);
        ((TextView) activity.findViewById(R.id.edit_device_id)).setText("356938035643800");
        Validated validated = new Validated();
        // Subscribed before the request goes out, so the answer is caught even though the screen
        // is stopped when it arrives.
        EventBus.getDefault().register(validated);
        click(R.id.btn_verify_id);
        // Pausing and stopping right after the click makes the answer land while the slide is not
        // visible.
        controller.pause().stop();
        waitFor(() -> validated.event != null);
        EventBus.getDefault().unregister(validated);
        // The answer still reaches the bus while the screen is stopped, and it reports the typed
        // id as not valid.
        assertFalse(validated.event.response.isValid());

        // Back to resumed: the verification slide's child manager must now hold the dialog tagged
        // retry.
        controller.start().resume();
        idle();
        Fragment verification = slide(ProductVerificationSlide.class);
        assertTrue(verification.getChildFragmentManager().findFragmentByTag("retry") instanceof ProductRegistrationDialog);
    }

    /** A device's validation as the SDK answers it (delivered on the main thread, after the slide's). */
    public static class Validated {
        /**
         * Written on the main thread and read by the polling loop; volatile makes the write
         * visible whichever thread reads it.
         */
        volatile EventProductValidation event;

        /**
         * MAIN mode: a post from another thread is handed to the main looper, so it is delivered
         * only when waitFor idles the looper.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(EventProductValidation event) {
            this.event = event;
        }
    }

    /** The user's products as the SDK lists them. */
    public static class Listed {
        /**
         * Default POSTING mode delivers on whatever thread posts, which may be an SDK thread,
         * hence volatile for the reader.
         */
        volatile EventRegisteredProductList event;

        @Subscribe
        public void on(EventRegisteredProductList event) {
            this.event = event;
        }
    }

    /** Polls the main looper until the condition holds (the SDK answers on its own threads). */
    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 10 seconds: while the condition is false it asserts the deadline, idles
        // the main looper so posted results run, then sleeps 20 ms and checks again; a condition
        // already true returns without idling.
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    /** Barcode: the scan goes by intent to a scanner app; a QR result's "SN : ..." serial is put in the field. */
    @Test
    public void barcodeScanFillsSerialFromQr() {
        // Granted up front; the test expects the scan button to start the scanner activity at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        toVerification();
        click(R.id.btn_scan_barcode);
        // getNextStartedActivity pops the intent Robolectric recorded; no scanner app runs here.
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.google.zxing.client.android.custom_samsung.SCAN", scan.getAction());

        // Two-line QR text: the expected field value is what follows "SN : ", so this result must
        // fill the field with R58M12ABC.
        Intent result = new Intent()
                .putExtra("SCAN_RESULT", "MODEL SM-R800\nSN : R58M12ABC")
                .putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
        // Delivered straight to the slide with its own request code, standing in for the result
        // the scanner activity would return.
        slide(ProductVerificationSlide.class).onActivityResult(
                ProductVerificationSlide.REQ_CODE_BARCODE_SCAN, Activity.RESULT_OK, result);
        assertEquals("R58M12ABC", ((TextView) activity.findViewById(R.id.edit_device_id)).getText().toString());
        // The verify button is enabled once the field holds a serial.
        assertTrue(activity.findViewById(R.id.btn_verify_id).isEnabled());
    }

    /** Wi-Fi: with Wi-Fi connected the scan slide starts the LAN service; nothing found in the window gives the no-products dialog. */
    @Test
    public void wifiScanWithNoDevicesShowsNoProducts() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        // Replaces the shadow's default networks with a single connected network of TYPE_WIFI, so
        // the Wi-Fi check passes.
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(R.id.btn_quick_wifi_registration);
        // Robolectric only records started services; the first one recorded must be the LAN
        // service with ACTION_REFRESH.
        Intent refresh = shadowOf(activity).getNextStartedService();
        assertEquals(DLNADeviceDetectService.class.getName(), refresh.getComponent().getClassName());
        assertEquals(DeviceDetectService.ACTION_REFRESH, refresh.getAction());

        // Advances the paused looper's clock by 10 seconds, running the delayed end of the scan;
        // with no service really running, no device was ever found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The scan's end is recorded as a second start of the service, this time with ACTION_STOP.
        assertEquals(DeviceDetectService.ACTION_STOP, shadowOf(activity).getNextStartedService().getAction());
        Fragment scan = slide(com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan.class);
        // The no-products dialog is a child of the scan slide, found under the tag no_products.
        assertTrue(scan.getChildFragmentManager().findFragmentByTag("no_products") instanceof ProductRegistrationDialog);
    }

    /** Back on the no-products dialog counts as its cancel: the show goes back to the method slide, as the OK button does. */
    @Test
    public void backOnNoProductsGoesBackToTheMethodSlide() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(ConnectivityManager.class);
        shadowOf(cm).clearAllNetworks();
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(1), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        click(R.id.btn_quick_wifi_registration);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Fragment scan = slide(com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan.class);

        ((ProductRegistrationDialog) scan.getChildFragmentManager().findFragmentByTag("no_products")).getDialog().onBackPressed();
        idle();

        assertEquals(null, slide(com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan.class));
        assertNotNull(slide(ProductRegistrationMethodSlide.class));
    }

    /** Wi-Fi chosen without a Wi-Fi connection: the no-Wi-Fi dialog, and the show stays on the method slide. */
    @Test
    public void wifiChosenWithoutWifiShowsDialog() {
        // Without the Wi-Fi setup of the tests above, the connectivity shadow's default networks
        // stand, which this test expects not to count as Wi-Fi.
        click(R.id.btn_quick_wifi_registration);
        Fragment method = slide(ProductRegistrationMethodSlide.class);
        // The no-Wi-Fi dialog is a child of the method slide, and no scan slide is attached.
        assertTrue(method.getChildFragmentManager().findFragmentByTag("noWiFi") instanceof ProductRegistrationDialog);
        assertEquals(null, slide(com.samsung.sdkcontentservices.ui.product_registration.wifi.ProductRegistrationWiFiScan.class));
    }
}
