package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.net.ecom.EcomComponent;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartAddCompositeResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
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

import java.util.Collections;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AddCartFlowTest {

    public static class Listener {
        final BlockingQueue<EcbCartAddCompositeResponseV4> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(EcbCartAddCompositeResponseV4 event) {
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
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

    @Test
    public void lineItemsAreAddedToTheCart() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"cart_id\":\"c-1\",\"line_items\":{}}"));

        EcomCartLineItemPayloadV4 item = new EcomCartLineItemPayloadV4();
        item.skuId = "SKU-1";
        item.quantity = 2;
        EciCartAddCompositeLineItemsV4Input input = new EciCartAddCompositeLineItemsV4Input("c-1", Collections.singletonList(item), 0, null);
        input.jwt = new AuthToken("jwt-1", 200, null);
        new EventBus2().post(new EcbRequest(input));

        EcbCartAddCompositeResponseV4 response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        assertEquals(200, response.getCode().statusCode.intValue());
        assertEquals("c-1", response.getResult().cartId);
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertEquals("/v4/carts/c-1/line-items", recorded.getPath());
        assertEquals("jwt-1", recorded.getHeader("x-ecom-jwt"));
        assertTrue(recorded.getBody().readUtf8().contains("\"sku_id\":\"SKU-1\""));
    }
}
