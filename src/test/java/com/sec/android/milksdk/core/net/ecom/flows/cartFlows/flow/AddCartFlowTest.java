/*
 * Checks that adding composite line items through EcomComponent updates the cart the stub keeps.
 * setUp saves the stub's config into ConfigStore and posts a StartClientEvent directly, so the
 * component starts at once without a start-client fetch. The test creates a cart on the stub and
 * posts an EciCartAddCompositeLineItemsV4Input inside an EcbRequest. Listener catches the response
 * on the default EventBus, and the cart is then read back from the stub to confirm both lines are
 * kept.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.sec.android.milksdk.StubServerRule;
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
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class AddCartFlowTest {

    public static class Listener {
        /**
         * The queue lets the test wait for the response with a timeout instead of sleeping.
         */
        final BlockingQueue<EcbCartAddCompositeResponseV4> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(EcbCartAddCompositeResponseV4 event) {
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
        // The config is saved before the component is registered and before the start event, so
        // the servers are named when the start is announced.
        ConfigStore.getInstance().saveConfig(stub.config());
        EventBus.getDefault().register(listener);
        component = new EcomComponent();
        ApplicationHolder.getRegistry().register(component);
        // A start event that already holds a response is posted, which stands for a finished start
        // without StartClientComponent being registered.
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
    }

    @Test
    public void lineItemsAreAddedToTheCartTheServerKeeps() throws Exception {
        // The cart begins with SKU-0 under jwt-1, and its cart_id from the stub addresses the add.
        String cartId = new JSONObject(stub.call("POST", "/v4/carts", "{\"line_items\":[{\"sku_id\":\"SKU-0\"}]}", "jwt-1"))
                .getString("cart_id");

        EcomCartLineItemPayloadV4 item = new EcomCartLineItemPayloadV4();
        item.skuId = "SKU-1";
        item.quantity = 2;
        EciCartAddCompositeLineItemsV4Input input = new EciCartAddCompositeLineItemsV4Input(cartId, Collections.singletonList(item), 0, null);
        // The same token that created the cart, so the add reaches that user's cart.
        input.jwt = new AuthToken("jwt-1", 200, null);
        new EventBus2().post(new EcbRequest(input));

        EcbCartAddCompositeResponseV4 response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        assertEquals(200, response.getCode().statusCode.intValue());
        assertEquals(cartId, response.getResult().cartId);
        // Two lines: the original SKU-0 plus the added SKU-1.
        assertEquals(2, response.getResult().lineItems.size());
        // the server kept both lines
        JSONObject lines = new JSONObject(stub.call("GET", "/v4/carts/" + cartId, null, "jwt-1")).getJSONObject("line_items");
        // line_items comes back as an object keyed by line id, so each line's sku_id is gathered
        // into a set and compared without regard to order.
        Set<String> skus = new HashSet<>();
        for (Iterator<String> ids = lines.keys(); ids.hasNext(); ) {
            skus.add(lines.getJSONObject(ids.next()).getString("sku_id"));
        }
        assertEquals(new HashSet<>(Arrays.asList("SKU-0", "SKU-1")), skus);
    }
}
