package com.sec.android.milksdk.core.net.ecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sec.android.milksdk.StubServerRule;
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
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EcomComponentTest {

    public static class Listener {
        final BlockingQueue<EcbCartGetAllResponse> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(EcbCartGetAllResponse event) {
            responses.add(event);
        }
    }

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final Listener listener = new Listener();
    private EcomComponent component;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        ConfigStore.getInstance().saveConfig(stub.config());
        EventBus.getDefault().register(listener);
        component = new EcomComponent();
        ApplicationHolder.getRegistry().register(component);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
    }

    @Test
    public void requestWaitsForStartClientThenGetsTheCartsOfItsToken() throws Exception {
        stub.call("POST", "/v3/carts", "{\"line_items\":[{\"sku_id\":\"SKU-1\",\"quantity\":2}]}", "jwt-1");
        stub.call("POST", "/v3/carts", "{\"line_items\":[{\"sku_id\":\"SKU-9\"}]}", "jwt-other");

        EciCartGetAllInput input = new EciCartGetAllInput();
        input.jwt = new AuthToken("jwt-1", 200, null);
        new EventBus2().post(new EcbRequest(input));

        // held back: the server is not configured before the start-client event
        assertNull(listener.responses.poll(1, TimeUnit.SECONDS));

        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));

        EcbCartGetAllResponse response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        assertEquals(200, response.getCode().statusCode.intValue());
        // only the cart of jwt-1, with the line the server kept
        assertEquals(1, response.getResult().size());
        assertEquals("SKU-1", response.getResult().get(0).lineItems.get(0).skuId);
        assertEquals(2, response.getResult().get(0).lineItems.get(0).quantity.intValue());
    }
}
