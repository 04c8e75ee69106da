package com.sec.android.milksdk.core.net.ecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetAllInput;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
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
public class EcomComponentTest {

    public static class Listener {
        final BlockingQueue<EcbCartGetAllResponse> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(EcbCartGetAllResponse event) {
            responses.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private EcomComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("ecom_api_server", server.getHostName()).put("ecom_api_port", server.getPort()));
        EventBus.getDefault().register(listener);
        component = new EcomComponent();
        ApplicationHolder.getRegistry().register(component);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

    @Test
    public void requestWaitsForStartClientThenIsSentWithItsToken() throws Exception {
        server.enqueue(new MockResponse().setBody("[{\"cart_id\":\"c-1\"}]"));

        EciCartGetAllInput input = new EciCartGetAllInput();
        input.jwt = new AuthToken("jwt-1", 200, null);
        new EventBus2().post(new EcbRequest(input));

        // held back: the server is not configured before the start-client event
        assertNull(listener.responses.poll(1, TimeUnit.SECONDS));
        assertEquals(0, server.getRequestCount());

        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));

        EcbCartGetAllResponse response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        assertEquals(200, response.getCode().statusCode.intValue());
        assertEquals(1, response.getResult().size());
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("GET", recorded.getMethod());
        assertEquals("/v3/carts", recorded.getPath());
        assertEquals("jwt-1", recorded.getHeader("x-ecom-jwt"));
    }
}
