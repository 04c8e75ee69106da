package com.sec.android.milksdk.core.net.referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sec.android.milksdk.core.net.referral.event.ReferralGetAdvocateDetailsRequestEvent;
import com.sec.android.milksdk.core.net.referral.event.ReferralGetAdvocateDetailsResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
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
public class ReferralApiComponentTest {

    public static class Listener {
        final BlockingQueue<ReferralGetAdvocateDetailsResponseEvent> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(ReferralGetAdvocateDetailsResponseEvent event) {
            responses.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private ReferralApiComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("referral_api_server", server.getHostName()).put("referral_api_port", server.getPort()));
        EventBus.getDefault().register(listener);
        component = new ReferralApiComponent();
        ApplicationHolder.getRegistry().register(component);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

    @Test
    public void advocateDetailsEventGetsServerAnswer() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":{}}"));

        ReferralGetAdvocateDetailsRequestEvent request = new ReferralGetAdvocateDetailsRequestEvent();
        request.email = "a@b.example";
        request.timestamp = "1000";
        new EventBus2().post(request);

        ReferralGetAdvocateDetailsResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(request.getTransactionId(), response.getTransactionId());
        assertEquals(200, response.response.code);
        assertNotNull(response.response.result.getResult());
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(recorded.getPath(), recorded.getPath().startsWith("/advocates?email=a%40b.example"));
    }

    @Test
    public void serverErrorIsReportedWithoutResult() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));

        ReferralGetAdvocateDetailsRequestEvent request = new ReferralGetAdvocateDetailsRequestEvent();
        request.email = "a@b.example";
        new EventBus2().post(request);

        ReferralGetAdvocateDetailsResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(500, response.response.code);
        assertNull(response.response.result);
    }
}
