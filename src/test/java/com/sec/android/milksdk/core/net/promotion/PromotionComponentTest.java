/*
 * Tests PromotionComponent alongside PrizeLogicComponent, with both registered on the application
 * registry, by posting request events and waiting on the Listener's queues. Three tests run
 * against a StubServerRule. Each one saves the stub's config into ConfigStore and posts a
 * StartClientEvent so components pick up their server settings. The promotions, claims and
 * eligibility answers are then checked against what the stub records. Claims always come back as a
 * PrizeBusRegisterPostResponse, even when submitted through a PromotionBusRequest, so both
 * components must be registered. The last test uses no server: it saves orders through
 * CartDbHelper and checks how an order lookup maps each found SKU to its order and line item.
 */
package com.sec.android.milksdk.core.net.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.samsung.ecom.net.ecom.api.model.EcomOrderCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionPayload;
import com.samsung.ecom.net.promo.SubmitServerConfig;
import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibility;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.net.prizelogic.PrizeLogicComponent;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRegisterPostResponse;
import com.sec.android.milksdk.core.net.prizelogic.event.PrizeBusRequest;
import com.sec.android.milksdk.core.net.prizelogic.input.PrizeLogicRegisterPostInput;
import com.sec.android.milksdk.auth.AccountInfo;
import com.sec.android.milksdk.auth.r.AccountEvent;
import com.sec.android.milksdk.core.net.krypton.KryptonComponent;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusCheckDeviceEligibilityResponse;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusGetAllValidResponse;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetAllValidInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionSubmitInput;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionCheckEligibilityInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetOrderBySkuRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetOrderBySkuResponse;
import com.sec.android.milksdk.core.net.promotion.model.SkuMap;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class PromotionComponentTest {

    /**
     * Keeps one queue per response type so each wait only ever sees the event kind it expects. The
     * submitted queue receives prize-logic events, not promotion events.
     */
    public static class Listener {
        final BlockingQueue<PromotionBusCheckDeviceEligibilityResponse> eligibility = new LinkedBlockingQueue<>();
        final BlockingQueue<PromotionGetOrderBySkuResponse> orders = new LinkedBlockingQueue<>();
        final BlockingQueue<PrizeBusRegisterPostResponse> submitted = new LinkedBlockingQueue<>();
        final BlockingQueue<PromotionBusGetAllValidResponse> promotions = new LinkedBlockingQueue<>();

        @Subscribe
        public void onPromotions(PromotionBusGetAllValidResponse event) {
            promotions.add(event);
        }

        @Subscribe
        public void onSubmitted(PrizeBusRegisterPostResponse event) {
            submitted.add(event);
        }

        @Subscribe
        public void onEligibility(PromotionBusCheckDeviceEligibilityResponse event) {
            eligibility.add(event);
        }

        @Subscribe
        public void onOrders(PromotionGetOrderBySkuResponse event) {
            orders.add(event);
        }
    }

    private final Listener listener = new Listener();
    private PromotionComponent promotions;
    private PrizeLogicComponent prizeLogic;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(listener);
        promotions = new PromotionComponent();
        prizeLogic = new PrizeLogicComponent();
        // Both components are registered here, not only in the tests that need them. The submit
        // path and the earlier-claim setup both produce PrizeBusRegisterPostResponse events.
        ApplicationHolder.getRegistry().register(promotions);
        ApplicationHolder.getRegistry().register(prizeLogic);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        // Each test registers fresh instances, so the pair from this test is uninitialized here.
        promotions.unInitialize();
        prizeLogic.unInitialize();
    }

    /**
     * Submits a claim through the promotion component and then reads the stub's status endpoint
     * directly to confirm the claim arrived. Unlike the other stub tests, this one never sets
     * SubmitServerConfig, so the claim has to reach the stub by the route the promotion flow
     * chooses.
     */
    @Test
    public void claimReachesTheEndpointOfTheCataloguePromotion() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        // Serves the promotions fetch below; it is uninitialized in the finally block whether or
        // not the test passes.
        KryptonComponent catalogue = new KryptonComponent();
        ApplicationHolder.getRegistry().register(catalogue);
        try {
            // The config is saved before the StartClientEvent is posted, so components reacting to
            // that event read the stub's settings rather than earlier ones.
            ConfigStore.init(RuntimeEnvironment.getApplication());
            ConfigStore.getInstance().saveConfig(stub.config());
            new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
            // Supplies the account whose email matches the one in the submit input below.
            new EventBus2().post(new AccountEvent(new AccountEvent.Data(new AccountInfo("c@d.example", "guid-7"))));
            // the promotions screen fetches the catalogue's promotions
            new EventBus2().post(new PromotionBusRequest(new PromotionGetAllValidInput()));
            // The submit is posted only after this response arrives, so whatever the fetch loads
            // is in place when the claim is built.
            assertNotNull(listener.promotions.poll(10, TimeUnit.SECONDS));

            new EventBus2().post(new PromotionBusRequest(new PromotionSubmitInput("c@d.example", "PROMO1", "user-7", null, null,
                    new ArrayList<>(), "1000", "350000000000077", null, "false")));

            assertNotNull(listener.submitted.poll(10, TimeUnit.SECONDS));
            // Queries the stub's own status endpoint by device id. Exactly one PROMO1 entry for
            // this device proves the claim was recorded once.
            JSONArray statuses = new JSONObject(stub.call("GET", "/promo/statuses?imei=350000000000077", null, null)).getJSONArray("statuses");
            assertEquals(1, statuses.length());
            assertEquals("PROMO1", statuses.getJSONObject(0).getString("promoId"));
        } finally {
            catalogue.unInitialize();
            stub.stop();
        }
    }

    /**
     * Submits a claim for the configured device before fetching promotions. A non-null answer
     * shows that a pending claim does not stop the promotions response.
     */
    @Test
    public void promotionsStillComeForADeviceWithAPendingClaim() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        KryptonComponent catalogue = new KryptonComponent();
        ApplicationHolder.getRegistry().register(catalogue);
        try {
            ConfigStore.init(RuntimeEnvironment.getApplication());
            // JSONObject.put returns the same object, so the stub config is saved with the device
            // id added to it.
            ConfigStore.getInstance().saveConfig(stub.config().put("deviceid", "350000000000088"));
            new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
            // a claim made earlier from this device
            SubmitServerConfig.setServer(stub.host(), stub.port());
            SubmitServerConfig.setPath("promo/submit");
            new EventBus2().post(new PrizeBusRequest(new PrizeLogicRegisterPostInput("partner", "", "350000000000088", "a@b.example",
                    "user-1", "guid-1", null, null, "PROMO1", null, null, "1000", "false")));
            assertNotNull(listener.submitted.poll(10, TimeUnit.SECONDS));

            new EventBus2().post(new PromotionBusRequest(new PromotionGetAllValidInput()));
            assertNotNull(listener.promotions.poll(10, TimeUnit.SECONDS));
        } finally {
            // ConfigStore is reached through a static instance, so the device id is set back to
            // JSON null for the tests that follow.
            ConfigStore.getInstance().saveConfig(new JSONObject().put("deviceid", JSONObject.NULL));
            catalogue.unInitialize();
            stub.stop();
        }
    }

    /**
     * Submits a claim for the second device only, then checks both devices at once. The details
     * come back in the order of the input array: the first device is ELIGIBLE and the claimed
     * second one is INELIGIBLE.
     */
    @Test
    public void eligibilityCheckGoesToTheConfiguredPromoServerAndTellsClaimedDevices() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // the start-client setting promo_status_url_v3 names the promo server
            ConfigStore.init(RuntimeEnvironment.getApplication());
            ConfigStore.getInstance().saveConfig(stub.config());
            new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
            // a claim made earlier from the second device
            SubmitServerConfig.setServer(stub.host(), stub.port());
            SubmitServerConfig.setPath("promo/submit");
            new EventBus2().post(new PrizeBusRequest(new PrizeLogicRegisterPostInput("partner", "", "350000000000002", "a@b.example",
                    "user-1", "guid-1", null, null, "PROMO1", null, null, "1000", "false")));
            assertNotNull(listener.submitted.poll(10, TimeUnit.SECONDS));

            PromotionCheckEligibilityInput input = new PromotionCheckEligibilityInput("PROMO1", "[\"350000000000001\",\"350000000000002\"]");
            new EventBus2().post(new PromotionBusRequest(input));

            PromotionBusCheckDeviceEligibilityResponse response = listener.eligibility.poll(10, TimeUnit.SECONDS);
            assertNotNull(response);
            assertEquals(input.getId(), response.getRequestId());
            assertEquals(Integer.valueOf(200), response.getCode().statusCode);
            assertEquals(PromoDeviceEligibility.ELIGIBLE, response.getResult().result.details.get(0).status);
            assertEquals(PromoDeviceEligibility.INELIGIBLE, response.getResult().result.details.get(1).status);
        } finally {
            stub.stop();
        }
    }

    /**
     * Saves two orders, O-1 with SKUs SM-S918 and EF-QS918 and O-2 with SM-X710, then asks for
     * SM-S918, SM-X710 and SM-NONE. SM-NONE matches no line item, so the map has 2 entries.
     * EF-QS918 was not asked for, so it is absent. Each SkuMap takes its purchaseOrderId from the
     * container id, its orderId from the extRefId, and its lineItemId from the matching line item.
     */
    @Test
    public void ordersAreFoundByTheSkusOfTheirLineItems() throws Exception {
        // Only the construction matters here; the instance is not kept, and
        // CartDbHelper.getInstance is called after it.
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "promotion-test.db", null);
        CartDbHelper.getInstance().saveOrders(Arrays.asList(
                order("O-1", "EXT-1", "SM-S918", "EF-QS918"), order("O-2", "EXT-2", "SM-X710")));

        new EventBus2().post(new PromotionGetOrderBySkuRequest(Arrays.asList("SM-S918", "SM-X710", "SM-NONE")));

        PromotionGetOrderBySkuResponse response = listener.orders.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(2, response.eventData.skuToOrders.size());
        SkuMap first = response.eventData.skuToOrders.get("SM-S918");
        assertEquals("O-1", first.purchaseOrderId);
        assertEquals("EXT-1", first.orderId);
        assertEquals("O-1-0", first.lineItemId);
        assertEquals("O-2-0", response.eventData.skuToOrders.get("SM-X710").lineItemId);
    }

    /**
     * Builds an order whose line items are numbered by position, each with quantity 1. For
     * example, order("O-1", "EXT-1", "SM-S918", "EF-QS918") gives item O-1-0 for SM-S918 and item
     * O-1-1 for EF-QS918.
     */
    private static EcomOrderContainer order(String orderId, String extRefId, String... skus) {
        EcomOrderContainer container = new EcomOrderContainer();
        container.id = orderId;
        container.extRefId = extRefId;
        container.data = new EcomShoppingCartSubmissionPayload();
        container.data.lineItems = new ArrayList<>();
        for (int i = 0; i < skus.length; i++) {
            EcomOrderCompositeCartLineItem item = new EcomOrderCompositeCartLineItem();
            item.lineItemId = orderId + "-" + i;
            item.skuId = skus[i];
            item.quantity = 1;
            container.data.lineItems.add(item);
        }
        return container;
    }
}
