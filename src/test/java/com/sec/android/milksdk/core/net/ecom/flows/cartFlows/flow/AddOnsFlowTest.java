/*
 * Runs AddCartFlow and AddOnsFlow against a StubServerRule server whose config is saved in
 * ConfigStore, with an EcomComponent registered and started through a StartClientEvent. The first
 * test builds a cart of two products and checks that AddOnsFlow attaches a care-plan add-on,
 * filled from the catalogue, only to the product whose promotion offers one. The second repoints
 * the ecom host at a MockWebServer and checks the agent and user-agent headers on the add-ons
 * request. tearDown uninitializes the component and clears the AuthMediator token.
 */
package com.sec.android.milksdk.core.net.ecom.flows.cartFlows.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem4;
import com.samsung.ecom.net.ecom.api.model.EcomSamsungCareProduct;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.auth.AuthToken;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.net.ecom.EcomComponent;
import com.sec.android.milksdk.core.net.ecom.event.EciCartAddCompositeLineItemsV4Input;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AddOnsFlowTest {

    /**
     * As a JUnit rule the stub is started before setUp runs and stopped after tearDown, so the
     * tests need no start or stop of their own.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();
    private EcomComponent component;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        // Saves the stub's config before the component is built and started, so anything reading
        // ConfigStore finds the stub.
        ConfigStore.getInstance().saveConfig(stub.config());
        component = new EcomComponent();
        ApplicationHolder.getRegistry().register(component);
        // The event is posted only after registration, so the component is in the registry to
        // receive it.
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() {
        component.unInitialize();
        AuthMediator.getInstance().setAuthToken(null); // the guest token the flow's steps fetched
    }

    @Test
    public void addOnsOfACartOfCatalogueProductsComeWithTheirProductData() throws Exception {
        // the merchant's catalogue: a watch that offers a care plan
        stub.call("POST", "/stub/products", "{\"sku_id\":\"SKU-CARE\",\"name\":\"Care+ for Watch\",\"price\":2999}", null);
        // SKU-WATCH carries a care add-on promotion whose rebate lists SKU-CARE as the discounted
        // SKU; the flow follows that link to fill the plan with SKU-CARE's name and price.
        stub.call("POST", "/stub/products", "{\"sku_id\":\"SKU-WATCH\",\"name\":\"Watch\",\"price\":19999,\"promotions\":"
                + "[{\"type\":\"ConfiguratorAddonSamsungCare\",\"discount_description\":[{\"type\":\"Rebate\","
                + "\"discounted_skus\":[{\"sku\":\"SKU-CARE\"}]}]}]}", null);
        // Creates the cart holding the watch through the stub's /v4/carts and keeps its cart_id
        // for the add step.
        String cartId = new JSONObject(stub.call("POST", "/v4/carts", "{\"line_items\":[{\"sku_id\":\"SKU-WATCH\"}]}", "jwt-1"))
                .getString("cart_id");
        EcomCartLineItemPayloadV4 buds = new EcomCartLineItemPayloadV4();
        buds.skuId = "SKU-BUDS";
        buds.quantity = 1;
        // Adds SKU-BUDS, which was not posted to the catalogue above, as a second line.
        EciCartAddCompositeLineItemsV4Input add = new EciCartAddCompositeLineItemsV4Input(cartId, Collections.singletonList(buds), 0, null);
        // The add input carries its token explicitly: the same jwt-1 the cart was created with.
        add.jwt = new AuthToken("jwt-1", 200, null);
        EcomShoppingCart4 cart = new AddCartFlow("app", "agent", null, "IN").execute(add);
        // Two lines: the watch from the created cart plus the buds just added.
        assertEquals(2, cart.lineItems.size());

        cart = new AddOnsFlow(cart, "app", "agent", null, "agent", "en").execute();

        for (EcomCompositeCartLineItem4 line : cart.lineItems.values()) {
            if (line.skuId.equals("SKU-WATCH")) {
                assertNotNull(line.samsungCareAddon);
                EcomSamsungCareProduct plan = line.samsungCareAddon.products.get(0);
                assertEquals("SKU-CARE", plan.sku);
                assertEquals("Care+ for Watch", plan.productDisplayName);
                // 2999 is the price posted for SKU-CARE, read back through salePrice.
                assertEquals(2999, plan.price.salePrice.getValue().intValue());
                assertNotNull(line.samsungCareAddon.premiumCareTncs);
            } else {
                // Every line other than the watch, here the buds, gets no add-on.
                assertNull(line.samsungCareAddon);
            }
        }
    }

    @Test
    public void addOnsAreAskedForWithTheAgentAndUserAgentTheFlowWasGiven() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start();
        try {
            // the setup's start-client points the ecom server at the stand-in on the component's thread: after it, here
            long end = System.currentTimeMillis() + 5000;
            // Loops until EcomServerConfig has a Retrofit whose base URL port equals the stub's,
            // or 5000 ms pass; if setServer below ran first, the component's later change would
            // send the add-ons request to the stub instead.
            while ((EcomServerConfig.getRetrofit() == null || EcomServerConfig.getRetrofit().baseUrl().port() != stub.port())
                    && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            EcomServerConfig.setServer(server.getHostName(), server.getPort());
            // One empty JSON body answers the single add-ons request; only its headers are
            // checked.
            server.enqueue(new MockResponse().setBody("{}"));
            // A hand-built cart with a single watch line is enough for the flow to issue a
            // request.
            EcomShoppingCart4 cart = new EcomShoppingCart4();
            cart.lineItems = new HashMap<>();
            EcomCompositeCartLineItem4 watch = new EcomCompositeCartLineItem4();
            watch.skuId = "SKU-WATCH";
            cart.lineItems.put("l1", watch);

            // agent-1 and ua-1 go in as the third and fifth arguments, distinct values so each
            // header can be traced to its argument.
            new AddOnsFlow(cart, "app", "agent-1", null, "ua-1", "en").execute();

            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("agent-1", request.getHeader("x-ecom-agent"));
            assertEquals("ua-1", request.getHeader("User-Agent"));
        } finally {
            server.shutdown();
        }
    }
}
