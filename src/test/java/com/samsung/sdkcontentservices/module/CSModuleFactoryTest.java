/*
 * Robolectric tests of the Authentication and Products modules, taken from CSModuleFactory.get()
 * after each test restarts the SDK against a StubServerRule server. The tests read no return
 * values from module calls. Outcomes arrive as CSBaseEvent subclasses on the default EventBus,
 * where the nested Events collector gathers them so a test can take them one kind at a time with a
 * ten-second wait. The sign-in test chains login, EULA, profile and token refresh; the others
 * cover a refused login, and product validation, duplicate registration and listing.
 */
package com.samsung.sdkcontentservices.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.samsung.sdkcontentservices.SdkTestApp;
import com.samsung.sdkcontentservices.api.authentication.request.AlvaFenRequest;
import com.samsung.sdkcontentservices.api.authentication.request.EulaRequest;
import com.samsung.sdkcontentservices.api.product.request.RegisterProductRequest;
import com.samsung.sdkcontentservices.api.product.request.ValidateDeviceRequest;
import com.samsung.sdkcontentservices.core.events.CSBaseEvent;
import com.samsung.sdkcontentservices.model.DeviceIdentifiers;
import com.samsung.sdkcontentservices.module.auth.Authentication;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastAuthDeviceRegistration;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastEULA;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastSamsungAuthentication;
import com.samsung.sdkcontentservices.module.auth.events.EventBroadcastUserProfile;
import com.samsung.sdkcontentservices.module.product.Products;
import com.samsung.sdkcontentservices.module.product.events.EventProductRegistration;
import com.samsung.sdkcontentservices.module.product.events.EventProductValidation;
import com.samsung.sdkcontentservices.module.product.events.EventRegisteredProductList;
import com.samsung.sdkcontentservices.utils.DeviceUtils;
import com.sec.android.milksdk.StubServerRule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Authentication and Products: callers reach both modules through CSModuleFactory.get(); the
 * stand-in server answers from the request and its state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class CSModuleFactoryTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * One collector per test instance; it is registered in setUp and unregistered in tearDown, so
     * it does not stay subscribed into later tests.
     */
    private final Events events = new Events();

    @Before
    public void setUp() {
        // Startup must succeed here: startSdk returns the RuntimeException it caught, and null
        // means there was none.
        assertNull(((SdkTestApp) RuntimeEnvironment.getApplication()).startSdk(server.url("/api")));
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
    }

    /** Sign-in of a new account: the EULA and the device are due; both are done, then the profile and a refresh. */
    @Test
    public void signInAcceptEulaRegisterDeviceProfileAndRefresh() throws Exception {
        // The id is set before createDeviceIdentifiers below, so the identifiers sent with the
        // login carry this device id.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        Authentication auth = CSModuleFactory.get().authentication;
        auth.loginToSamsung(new AlvaFenRequest("guid-7", "sa-token", "ann@example.com", DeviceUtils.createDeviceIdentifiers(),
                Collections.singletonList("ann@example.com")));

        // next() matches by type only, so taking the registration event before the authentication
        // event does not check which one arrived first.
        EventBroadcastAuthDeviceRegistration registered = events.next(EventBroadcastAuthDeviceRegistration.class);
        assertNull(registered.apiException);
        EventBroadcastSamsungAuthentication signedIn = events.next(EventBroadcastSamsungAuthentication.class);
        assertNull(signedIn.apiException);
        // The first sign-in reports EULA acceptance as due; the refresh below shows it cleared.
        assertTrue(signedIn.alvaFenResponse.getNextSteps().requireEulaAcceptance);
        assertTrue(auth.isLoggedIn());
        // Kept so it can be compared with the token after refreshToken.
        String access = auth.getOAuthToken();

        // Each call waits for its own event before the next one, so the requests reach the server
        // in this order.
        auth.acceptEULA(new EulaRequest(true));
        assertNull(events.next(EventBroadcastEULA.class).apiException);
        auth.getUserProfile();
        assertEquals("ann@example.com", events.next(EventBroadcastUserProfile.class).userProfile.getEmail());

        auth.refreshToken();
        EventBroadcastSamsungAuthentication refreshed = events.next(EventBroadcastSamsungAuthentication.class);
        // After the EULA acceptance and device registration above, neither step is reported as
        // due.
        assertFalse(refreshed.alvaFenResponse.getNextSteps().requireEulaAcceptance);
        assertFalse(refreshed.alvaFenResponse.getNextSteps().requireDeviceRegistration);
        // The refresh must give a new access token while keeping the same customer.
        assertNotEquals(access, auth.getOAuthToken());
        assertEquals(auth.getCustomerId(), refreshed.alvaFenResponse.getCustomerId());
    }

    /** A sign-in without the account's token is refused and leaves the user signed out. */
    @Test
    public void signInWithoutTokenIsRefused() throws Exception {
        Authentication auth = CSModuleFactory.get().authentication;
        // The token, email, identifiers and list are all null here.
        auth.loginToSamsung(new AlvaFenRequest("guid-8", null, null, null, null));

        EventBroadcastSamsungAuthentication refused = events.next(EventBroadcastSamsungAuthentication.class);
        // The refusal comes as a platformException carrying the server's error code, not as an
        // apiException.
        assertEquals(5010, refused.platformException.getPlatformError().getErrorCode().intValue());
        assertFalse(auth.isLoggedIn());
    }

    /** A device is validated by its IMEI, registered once to the signed-in customer and listed; a second claim is refused. */
    @Test
    public void validateRegisterAndListProducts() throws Exception {
        // The authentication event is taken before any Products call, so the product requests are
        // made after sign-in has finished.
        CSModuleFactory.get().authentication.loginToSamsung(new AlvaFenRequest("guid-9", "sa", "bo@example.com", null, null));
        events.next(EventBroadcastSamsungAuthentication.class);
        Products products = CSModuleFactory.get().products;

        ValidateDeviceRequest validate = new ValidateDeviceRequest();
        // The same request object is reused below with a new identifier set.
        validate.setDeviceIdentifiers(identifiers("353325101234569"));
        products.validateDevice(validate);
        EventProductValidation validated = events.next(EventProductValidation.class);
        assertTrue(validated.response.isValid());
        assertEquals("SM-F946U", validated.response.getModelCode());

        // This IMEI differs from the valid one only in its last digit.
        validate.setDeviceIdentifiers(identifiers("353325101234568"));
        products.validateDevice(validate);
        assertFalse("a wrong check digit", events.next(EventProductValidation.class).response.isValid());

        RegisterProductRequest register = new RegisterProductRequest();
        register.setSerial("353325101234569");
        // The model code is copied from the validation answer, so registration uses what the
        // server reported.
        register.setModelCode(validated.response.getModelCode());
        register.setDeviceType("mobile");
        register.setPurchaseDate("2026-11-30");
        products.registerProduct(register);
        assertTrue(events.next(EventProductRegistration.class).success);
        // The identical request sent again is expected to be refused with error code 5007 rather
        // than registered twice.
        products.registerProduct(register);
        assertEquals(5007, events.next(EventProductRegistration.class).platformException.getPlatformError().getErrorCode().intValue());

        products.getRegisteredProducts(true);
        EventRegisteredProductList list = events.next(EventRegisteredProductList.class);
        // There is one entry, because the refused second claim added nothing.
        assertEquals(1, list.registeredDevices.size());
        assertEquals("Galaxy Z Fold5", list.registeredDevices.get(0).getPrdDisplayname());
    }

    private static DeviceIdentifiers identifiers(String imei) {
        DeviceIdentifiers identifiers = new DeviceIdentifiers();
        identifiers.setImei(imei);
        return identifiers;
    }

    /** The SDK's events, as a subscriber of the app receives them; next() takes the first of a kind not yet taken. */
    public static class Events {
        private final List<CSBaseEvent> received = new ArrayList<>();

        @Subscribe
        public synchronized void on(CSBaseEvent event) {
            received.add(event);
            notifyAll();
        }

        /**
         * wait(100) releases the monitor so on() can add events, and notifyAll can end the wait
         * early. Each round rescans the list in arrival order and removes the first match, so
         * repeated calls return events of one kind in the order they came. After 10 s it fails,
         * listing what did arrive.
         */
        synchronized <T extends CSBaseEvent> T next(Class<T> type) throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; wait(100)) {
                for (CSBaseEvent event : received) {
                    if (type.isInstance(event)) {
                        // The loop returns straight after the removal, so the iterator is not used
                        // again.
                        received.remove(event);
                        return type.cast(event);
                    }
                }
            }
            throw new AssertionError("no " + type.getSimpleName() + " in " + received);
        }
    }
}
