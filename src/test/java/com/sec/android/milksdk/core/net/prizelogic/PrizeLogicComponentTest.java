/*
 * Tests PrizeLogicComponent end to end through the event bus. Each test posts a PrizeBusRequest
 * that wraps an input object. The registered component makes the HTTP call and posts a response
 * event, which lands in one of the Listener's queues, and the test waits on that queue with a
 * timeout. setUp points the promo server registry at a MockWebServer for the error test, while the
 * stateful test points the registry, the submit config and the status config at a StubServerRule
 * instead. A response is matched to its request by comparing the input's id with the response's
 * request id.
 */
package com.sec.android.milksdk.core.net.prizelogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.samsung.ecom.net.promo.PromoServerConfig;
import com.samsung.ecom.net.promo.PromoServerRegistry;
import com.samsung.ecom.net.promo.SubmitServerConfig;
import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibility;
import com.samsung.ecom.net.promo.api.model.PromoProgramEntryStatus;
import com.samsung.ecom.net.promo.api.model.PromoResult;
import com.samsung.ecom.net.promo.api.model.PromoSubmissionStatus;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusCheckEligibilityPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusGetSubmissionStatusesGetResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRegisterPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicCheckDeviceEligibilityPostInput;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicGetSubmissionStatusesGetInput;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicRegisterPostInput;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PrizeLogicComponentTest {

    /**
     * Keeps each response type in its own unbounded queue. The test thread can then block on poll
     * until the component's answer arrives on whatever thread delivers it, and an event of one
     * type can never satisfy a wait for another.
     */
    public static class Listener {
        final BlockingQueue<PrizeBusCheckEligibilityPostResponse> responses = new LinkedBlockingQueue<>();
        final BlockingQueue<PrizeBusRegisterPostResponse> submitted = new LinkedBlockingQueue<>();
        final BlockingQueue<PrizeBusGetSubmissionStatusesGetResponse> statuses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onSubmitted(PrizeBusRegisterPostResponse event) {
            submitted.add(event);
        }

        @Subscribe
        public void onStatuses(PrizeBusGetSubmissionStatusesGetResponse event) {
            statuses.add(event);
        }

        @Subscribe
        public void onResponse(PrizeBusCheckEligibilityPostResponse event) {
            responses.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private PrizeLogicComponent component;

    @Before
    public void setUp() throws Exception {
        // The server has to be started before getHostName and getPort are read below.
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        // Sends promo requests to the mock server by default; the stateful test registers the stub
        // over this in its own body.
        PromoServerRegistry.register(server.getHostName(), server.getPort());
        PromoServerRegistry.registerEndpoint("v1/checkDevices");
        // The listener is registered before the component exists, so no response can be posted
        // while nothing is subscribed.
        EventBus.getDefault().register(listener);
        component = new PrizeLogicComponent();
        ApplicationHolder.getRegistry().register(component);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        // The component is taken down before the server it talks to is shut down.
        component.unInitialize();
        server.shutdown();
    }

    /**
     * Sends an eligibility check for PROMO1 with a one-element JSON array of device ids, then
     * waits up to 10 seconds. A timeout returns null from poll and fails at the assertNotNull
     * here, not later with a NullPointerException in the caller. A response to some other request
     * fails the request-id check.
     */
    private PrizeBusCheckEligibilityPostResponse check(Object tag) throws Exception {
        PrizeLogicCheckDeviceEligibilityPostInput input =
                new PrizeLogicCheckDeviceEligibilityPostInput("PROMO1", "[\"350000000000001\"]", "1000");
        PrizeBusRequest request = new PrizeBusRequest(input);
        request.setTag(tag);
        new EventBus2().post(request);
        PrizeBusCheckEligibilityPostResponse response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        return response;
    }

    /**
     * Only the stub keeps state between calls, so this chain depends on it. The device starts
     * ELIGIBLE, a claim is submitted, the status list then shows the claim as PENDING, and a
     * second check reports the same device INELIGIBLE.
     */
    @Test
    public void submittedClaimShowsInTheStatusesAndEndsTheDevicesEligibility() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // All three server settings are pointed at the same stub, so the check, the submit and
            // the status query see one shared record of the claim.
            PromoServerRegistry.register(stub.host(), stub.port());
            SubmitServerConfig.setServer(stub.host(), stub.port());
            SubmitServerConfig.setPath("promo/submit");
            PromoServerConfig.setServer(stub.host(), stub.port());
            PromoServerConfig.setPath("promo/statuses");
            // A bare Object has only identity, so the assertSame below proves that the exact
            // instance set on the request comes back on the response.
            Object tag = new Object();

            PrizeBusCheckEligibilityPostResponse eligible = check(tag);
            assertEquals(Integer.valueOf(200), eligible.getCode().statusCode);
            assertEquals(PromoDeviceEligibility.ELIGIBLE, eligible.getResult().result.details.get(0).status);
            assertSame(tag, eligible.getTag());

            // Uses the same promo id and device id as the check above, so the later check is asked
            // about the device this claim covers.
            PrizeLogicRegisterPostInput submit = new PrizeLogicRegisterPostInput("partner", "", "350000000000001", "a@b.example",
                    "user-1", "guid-1", null, null, "PROMO1", null, null, "1000", "false");
            new EventBus2().post(new PrizeBusRequest(submit));
            PrizeBusRegisterPostResponse submitted = listener.submitted.poll(10, TimeUnit.SECONDS);
            assertNotNull(submitted);
            assertEquals(submit.getId(), submitted.getRequestId());
            assertEquals(PromoResult.Code.SUCCESS_SUBMITTED, submitted.getResult().getResult().getCode().intValue());

            PrizeLogicGetSubmissionStatusesGetInput statuses = new PrizeLogicGetSubmissionStatusesGetInput("350000000000001", "1001");
            new EventBus2().post(new PrizeBusRequest(statuses));
            PrizeBusGetSubmissionStatusesGetResponse status = listener.statuses.poll(10, TimeUnit.SECONDS);
            assertNotNull(status);
            PromoProgramEntryStatus claim = status.getResult().getStatuses().get(0);
            assertEquals("PROMO1", claim.getPromoId());
            assertEquals(PromoSubmissionStatus.PENDING, claim.getStatus());
            // The name in the submit result is the id that the status list reports, which ties the
            // pending claim to this submission.
            assertEquals(submitted.getResult().getResult().getName(), claim.getSubmissionId());

            // Same device and promo as the first check, now with a null tag; the only change in
            // between is the submitted claim.
            assertEquals(PromoDeviceEligibility.INELIGIBLE, check(null).getResult().result.details.get(0).status);
        } finally {
            stub.stop();
        }
    }

    /**
     * A 400 response whose body holds a result object. The status message has to equal the body's
     * result.msg, and getResult stays null because the body is not returned as a success result.
     */
    @Test
    public void serverErrorMessageComesFromItsResult() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"result\":{\"name\":\"BadDevice\",\"msg\":\"Device not found\",\"code\":7}}"));

        PrizeBusCheckEligibilityPostResponse response = check(null);

        assertEquals(Integer.valueOf(400), response.getCode().statusCode);
        assertEquals("Device not found", response.getCode().statusMessage);
        assertNull(response.getResult());
    }
}
