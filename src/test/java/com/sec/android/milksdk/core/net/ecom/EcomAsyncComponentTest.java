/*
 * Runs EcomAsyncComponent requests under Robolectric against a local MockWebServer or a
 * StubServerRule server, and checks what lands in the MutableLiveData handed to each call. setUp
 * points EcomServerConfig at the MockWebServer, gives the AuthMediator singleton the token jwt-1,
 * and builds a LifecycleOwner already in RESUMED state that every component is constructed with;
 * tests using StubServerRule repoint the config at it. Results arrive asynchronously, so every
 * test reads them through await, which drains the main looper until a value appears. tearDown
 * clears the shared token so no later test inherits it.
 */
package com.sec.android.milksdk.core.net.ecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomReferralStatusResultPayload;
import com.samsung.ecom.net.ecom.api.model.EcomServiceabilityResponsePayload;
import com.samsung.ecom.net.radon.api.RadonServerConfig;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.ApiResponse;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import java.util.Arrays;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EcomAsyncComponentTest {

    /**
     * JUnit 4 builds a new instance for each test, so each test gets its own server on a fresh
     * port.
     */
    private final MockWebServer server = new MockWebServer();
    private LifecycleOwner owner;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        EcomServerConfig.setServer(server.getHostName(), server.getPort());
        // AuthMediator is a singleton, so this token outlives the test unless tearDown resets it.
        AuthMediator.getInstance().setAuthToken("jwt-1");
        owner = new LifecycleOwner() {
            private final LifecycleRegistry registry = new LifecycleRegistry(this);
            {
                // The instance initializer moves the registry from its initial state straight to
                // RESUMED, so the owner is resumed before setUp hands it to any component.
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        // Cleared before shutdown because the singleton's token would otherwise carry into the
        // next test.
        AuthMediator.getInstance().setAuthToken(null);
        server.shutdown();
    }

    /**
     * Polls for up to 5000 ms: each pass runs whatever is queued on Robolectric's main looper,
     * where values posted with postValue are delivered, then sleeps 10 ms to let network threads
     * progress. Returns null if nothing arrived in time, which the callers' assertNotNull turns
     * into a failure.
     */
    private <T> ApiResponse<T> await(MutableLiveData<ApiResponse<T>> liveData) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (liveData.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return liveData.getValue();
    }

    @Test
    public void referralStatusFromTheStandInReachesTheLiveData() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // Repoints the ecom host from setUp's MockWebServer to the stub, leaving the
            // MockWebServer idle in this test.
            EcomServerConfig.setServer(stub.host(), stub.port());
            // an invite this user sent earlier, kept by the server
            stub.call("POST", "/v1/referrals/invites", "{\"invitee_user_id\":\"friend-1\",\"name\":\"F\"}", "jwt-1");

            MutableLiveData<ApiResponse<EcomReferralStatusResultPayload>> liveData = new MutableLiveData<>();
            new EcomAsyncComponent(owner).getReferralStatus(liveData);
            ApiResponse<EcomReferralStatusResultPayload> response = await(liveData);

            assertNotNull(response);
            assertEquals(200, response.getCode());
            assertNotNull(response.result.referralCode);
            // The invite stored under jwt-1 comes back as the first invitee, so the component's
            // request reached the stub with AuthMediator's token.
            assertEquals("friend-1", response.result.inviteeList.get(0).inviteeUserId);
        } finally {
            stub.stop();
        }
    }

    @Test
    public void serviceabilityTellsWhichProductsReachThePostalCode() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            EcomServerConfig.setServer(stub.host(), stub.port());
            // the catalogue delivers the phone to 110001, the earbuds only to 560001
            MutableLiveData<ApiResponse<EcomServiceabilityResponsePayload[]>> liveData = new MutableLiveData<>();
            new EcomAsyncComponent(owner).getProductServiceabilityDetails(Arrays.asList("SKU-PHONE", "SKU-BUDS"), "110001", liveData);
            ApiResponse<EcomServiceabilityResponsePayload[]> response = await(liveData);

            assertNotNull(response);
            assertEquals(200, response.getCode());
            // Result order follows the SKU list: index 0, SKU-PHONE, has one delivery mode for
            // 110001; index 1, SKU-BUDS, has none.
            assertEquals(1, response.result[0].getDeliveryModes().size());
            assertTrue(response.result[1].getDeliveryModes().isEmpty());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void serverErrorReachesTheLiveDataWithoutBody() throws Exception {
        // A single queued 500 with an empty JSON object as body.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        MutableLiveData<ApiResponse<EcomReferralStatusResultPayload>> liveData = new MutableLiveData<>();
        new EcomAsyncComponent(owner).getReferralStatus(liveData);
        ApiResponse<EcomReferralStatusResultPayload> response = await(liveData);

        assertNotNull(response);
        // The error code is passed through while result stays null, and only one request reached
        // the server.
        assertEquals(500, response.getCode());
        assertNull(response.result);
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void aRefusedTokenIsRefreshedAndTheRetryCarriesTheNewOne() throws Exception {
        // Refresh calls go to the Radon host, so aiming it at the same MockWebServer lets one
        // dispatcher answer both refresh and ecom calls.
        RadonServerConfig.setServer(server.getHostName(), server.getPort());
        // Answers by path and header rather than queue order: /auth/refresh returns jwt-2, and
        // every other path gives 200 only when x-ecom-jwt is jwt-2, else 403. With setUp's jwt-1
        // the first call gets 403, the refresh yields jwt-2, and the resend gets 200.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().endsWith("/auth/refresh")) {
                    return new MockResponse().setBody("{\"result\":{\"jwt\":\"jwt-2\"}}");
                }
                // only the refreshed token is taken
                return new MockResponse().setResponseCode("jwt-2".equals(request.getHeader("x-ecom-jwt")) ? 200 : 403).setBody("{}");
            }
        });

        MutableLiveData<ApiResponse<EcomReferralStatusResultPayload>> liveData = new MutableLiveData<>();
        new EcomAsyncComponent(owner).getReferralStatus(liveData);

        // A 200 can only come from a request carrying jwt-2, so it shows the retry used the
        // refreshed token.
        assertEquals(200, await(liveData).getCode());
    }

    @Test
    public void anExpiredTokenIsReplacedAndTheRequestAnswered() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            EcomServerConfig.setServer(stub.host(), stub.port());
            RadonServerConfig.setServer(stub.host(), stub.port());
            // Logs in through the stub's /v4/auth to get a JWT it issued, stores it in
            // AuthMediator, then /stub/expire marks it expired, so the component starts with a
            // token the stub rejects.
            String jwt = new JSONObject(stub.call("POST", "/v4/auth", "{\"access_token\":\"at\",\"user_id\":\"u-1\"}", null)).getString("jwt");
            AuthMediator.getInstance().setAuthToken(jwt);
            stub.call("POST", "/stub/expire", new JSONObject().put("jwt", jwt).toString(), null);

            MutableLiveData<ApiResponse<EcomReferralStatusResultPayload>> liveData = new MutableLiveData<>();
            new EcomAsyncComponent(owner).getReferralStatus(liveData);
            ApiResponse<EcomReferralStatusResultPayload> response = await(liveData);

            assertNotNull(response);
            // Reaching 200 needs both the ecom and the Radon host on the stub, as set above.
            assertEquals(200, response.getCode());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void withNoJwtToBeHadTheRequestStillGoesOut() throws Exception {
        // the auth server, like every other call, answers 500: no JWT is issued
        AuthMediator.getInstance().setAuthToken(null);
        RadonServerConfig.setServer(server.getHostName(), server.getPort());
        ((QueueDispatcher) server.getDispatcher()).setFailFast(new MockResponse().setResponseCode(500).setBody("{}"));

        MutableLiveData<ApiResponse<EcomReferralStatusResultPayload>> liveData = new MutableLiveData<>();
        new EcomAsyncComponent(owner).getReferralStatus(liveData);

        // Only checks that some response is delivered; its code and body are left unchecked.
        assertNotNull(await(liveData));
    }
}
