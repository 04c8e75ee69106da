package com.sec.android.milksdk.core.net.prizelogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.promo.PromoServerRegistry;
import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibility;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusCheckEligibilityPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicCheckDeviceEligibilityPostInput;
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
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PrizeLogicComponentTest {

    public static class Listener {
        final BlockingQueue<PrizeBusCheckEligibilityPostResponse> responses = new LinkedBlockingQueue<>();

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
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        PromoServerRegistry.register(server.getHostName(), server.getPort());
        PromoServerRegistry.registerEndpoint("v1/checkDevices");
        EventBus.getDefault().register(listener);
        component = new PrizeLogicComponent();
        ApplicationHolder.getRegistry().register(component);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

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

    @Test
    public void eligibilityCheckGetsServerAnswerWithTag() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"result\":{\"code\":0,\"details\":[{\"status\":\"ELIGIBLE\",\"imei\":\"350000000000001\"}]}}"));
        Object tag = new Object();

        PrizeBusCheckEligibilityPostResponse response = check(tag);

        assertEquals(Integer.valueOf(200), response.getCode().statusCode);
        assertEquals(PromoDeviceEligibility.ELIGIBLE, response.getResult().result.details.get(0).status);
        assertSame(tag, response.getTag());
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertEquals("/v1/checkDevices", recorded.getPath());
        assertEquals(PromotionConstants.partnerId, recorded.getHeader("X-Partner-Id"));
        assertTrue(recorded.getBody().readUtf8().contains("\"promoId\":\"PROMO1\""));
    }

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
