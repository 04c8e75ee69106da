/*
 * Exercises EcomComponent over the event bus. A test posts an EcbRequest that wraps an input, and
 * the component calls the StubServerRule. The Listener, registered on the default EventBus,
 * collects the typed response events in blocking queues that the test polls with a timeout.
 * StartClientComponent is registered too, because requests are held back until a
 * StartClientRequestEvent has fetched the config from the stub's start-client endpoint.
 * startWithRadon stores ecomVersion "v3" and a token before the start, and after that the inputs
 * reach their v4 endpoints on the stub. tearDown unregisters the listener and uninitializes both
 * components, so later tests' instances do not get stale events.
 */
package com.sec.android.milksdk.core.net.ecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbCartRemovePromoResponseV4;
import com.sec.android.milksdk.core.net.ecom.event.EciCartRemovePromoInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciCartGetAllInput;
import com.sec.android.milksdk.core.net.startclient.StartClientComponent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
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
        final BlockingQueue<EcbCartRemovePromoResponseV4> removals = new LinkedBlockingQueue<>();
        final BlockingQueue<EcbOrderGetAllResponse> orders = new LinkedBlockingQueue<>();

        @Subscribe
        public void onOrders(EcbOrderGetAllResponse event) {
            orders.add(event);
        }

        @Subscribe
        public void onResponse(EcbCartGetAllResponse event) {
            responses.add(event);
        }

        @Subscribe
        public void onRemoval(EcbCartRemovePromoResponseV4 event) {
            removals.add(event);
        }
    }

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final Listener listener = new Listener();
    private EcomComponent component;
    private StartClientComponent startClient;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        // The start-client endpoint is the stub's root, so the config fetched at start names the
        // stub's servers.
        KryptonStartClientEndPoint.setStartClientEndPoint(stub.url("/"));
        EventBus.getDefault().register(listener);
        component = new EcomComponent();
        ApplicationHolder.getRegistry().register(component);
        startClient = new StartClientComponent();
        // Both components are registered before any event is posted, so neither misses the request
        // or the start event.
        ApplicationHolder.getRegistry().register(startClient);
    }

    @After
    public void tearDown() throws Exception {
        AuthMediator.getInstance().setAuthToken(null);
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        startClient.unInitialize();
    }

    @Test
    public void requestWaitsForStartClientThenGetsTheCartsOfItsToken() throws Exception {
        // Two carts under different tokens. The later check that only one comes back shows that
        // the request carries jwt-1 and that the stub keeps carts per token.
        stub.call("POST", "/v3/carts", "{\"line_items\":[{\"sku_id\":\"SKU-1\",\"quantity\":2}]}", "jwt-1");
        stub.call("POST", "/v3/carts", "{\"line_items\":[{\"sku_id\":\"SKU-9\"}]}", "jwt-other");

        EciCartGetAllInput input = new EciCartGetAllInput();
        // The token rides on the input itself; AuthMediator holds none in this test.
        input.jwt = new AuthToken("jwt-1", 200, null);
        new EventBus2().post(new EcbRequest(input));

        // held back: the server is not configured before the client has started
        assertNull(listener.responses.poll(1, TimeUnit.SECONDS));

        // the start fetches the config, which names the servers, and releases the request
        new EventBus2().post(new StartClientRequestEvent());

        EcbCartGetAllResponse response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        // The response carries the input's id, which is how a caller matches a response to its
        // request.
        assertEquals(input.getId(), response.getRequestId());
        assertEquals(200, response.getCode().statusCode.intValue());
        // only the cart of jwt-1, with the line the server kept
        assertEquals(1, response.getResult().size());
        // Both the SKU and the quantity of 2 from the first POST survive the round trip.
        assertEquals("SKU-1", response.getResult().get(0).lineItems.get(0).skuId);
        assertEquals(2, response.getResult().get(0).lineItems.get(0).quantity.intValue());
    }

    /** The client starts; its first call takes the stored token, and with it the server's API versions: v3 turns radon on. */
    private void startWithRadon(String jwt) throws Exception {
        // The versions and token are stored before StartClientRequestEvent is posted. The cart
        // request that follows then waits up to 10 s, so when this returns the start is complete
        // and its one response has been taken off the queue, leaving it empty for the test.
        AuthManager.ApiVersions versions = new AuthManager.ApiVersions();
        versions.ecomVersion = "v3";
        AuthMediator.getInstance().setApiVersions(versions);
        AuthMediator.getInstance().setAuthToken(jwt);
        new EventBus2().post(new StartClientRequestEvent());
        new EventBus2().post(new EcbRequest(new EciCartGetAllInput()));
        assertNotNull(listener.responses.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void radonVersionRoutesAnInputToItsRadonVisit() throws Exception {
        // The cart is made on the v4 route under jwt-r with promo APP5. The cart_id from the
        // stub's reply is what addresses the removal.
        String cart = new JSONObject(stub.call("POST", "/v4/carts",
                "{\"line_items\":[{\"sku_id\":\"SKU-7\"}],\"promo_codes\":[\"APP5\"]}", "jwt-r")).getString("cart_id");
        startWithRadon("jwt-r");

        // coupon removal has only a radon visit
        EciCartRemovePromoInput input = new EciCartRemovePromoInput(cart, "APP5");
        new EventBus2().post(new EcbRequest(input));
        EcbCartRemovePromoResponseV4 response = listener.removals.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        assertEquals(200, response.getCode().statusCode.intValue());
        // An empty promoCodes list shows the stub dropped APP5 from the cart it keeps.
        assertTrue(response.getResult().promoCodes.isEmpty());
    }

    @Test
    public void radonOrderListHasTheCallersOrders() throws Exception {
        String cart = new JSONObject(stub.call("POST", "/v4/carts", "{\"line_items\":[{\"sku_id\":\"SKU-PHONE\"}]}", "jwt-o"))
                .getString("cart_id");
        // Submitting the jwt-o cart yields the external_order_id that the order list must report.
        String order = new JSONObject(stub.call("POST", "/v4/carts/" + cart + "/submit", "{}", "jwt-o")).getString("external_order_id");
        // The inner call creates a jwt-x cart and the outer call submits it, giving a second
        // user's order that must not appear in the list.
        stub.call("POST", "/v4/carts/" + new JSONObject(stub.call("POST", "/v4/carts",
                "{\"line_items\":[{\"sku_id\":\"SKU-BUDS\"}]}", "jwt-x")).getString("cart_id") + "/submit", "{}", "jwt-x");
        startWithRadon("jwt-o");

        // The input carries no token. Expecting exactly jwt-o's order shows the token stored by
        // startWithRadon is used.
        EciOrderGetAllInput input = new EciOrderGetAllInput();
        new EventBus2().post(new EcbRequest(input));

        EcbOrderGetAllResponse response = listener.orders.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(200, response.getCode().statusCode.intValue());
        assertEquals(1, response.getResult().size());
        // extRefId on the listed order matches the external_order_id returned at submit.
        assertEquals(order, response.getResult().get(0).extRefId);
    }
}
