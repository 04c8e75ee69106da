package com.sec.android.milksdk.core.net.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomOrderCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionPayload;
import com.samsung.ecom.net.promo.PromoServerRegistry;
import com.samsung.ecom.net.promo.api.model.PromoDeviceEligibility;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.net.prizelogic.PrizeLogicComponent;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusCheckDeviceEligibilityResponse;
import com.sec.android.milksdk.core.net.promotion.event.PromotionBusRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionCheckEligibilityInput;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetOrderBySkuRequest;
import com.sec.android.milksdk.core.net.promotion.input.PromotionGetOrderBySkuResponse;
import com.sec.android.milksdk.core.net.promotion.model.SkuMap;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PromotionComponentTest {

    public static class Listener {
        final BlockingQueue<PromotionBusCheckDeviceEligibilityResponse> eligibility = new LinkedBlockingQueue<>();
        final BlockingQueue<PromotionGetOrderBySkuResponse> orders = new LinkedBlockingQueue<>();

        @Subscribe
        public void onEligibility(PromotionBusCheckDeviceEligibilityResponse event) {
            eligibility.add(event);
        }

        @Subscribe
        public void onOrders(PromotionGetOrderBySkuResponse event) {
            orders.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private PromotionComponent promotions;
    private PrizeLogicComponent prizeLogic;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        PromoServerRegistry.register(server.getHostName(), server.getPort());
        PromoServerRegistry.registerEndpoint("v1/checkDevices");
        EventBus.getDefault().register(listener);
        promotions = new PromotionComponent();
        prizeLogic = new PrizeLogicComponent();
        ApplicationHolder.getRegistry().register(promotions);
        ApplicationHolder.getRegistry().register(prizeLogic);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        promotions.unInitialize();
        prizeLogic.unInitialize();
        server.shutdown();
    }

    @Test
    public void eligibilityCheckGoesToThePromoServerAndComesBackForTheInput() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"result\":{\"code\":0,\"details\":[{\"status\":\"ELIGIBLE\",\"imei\":\"350000000000001\"}]}}"));
        PromotionCheckEligibilityInput input = new PromotionCheckEligibilityInput("PROMO1", "[\"350000000000001\"]");

        new EventBus2().post(new PromotionBusRequest(input));

        PromotionBusCheckDeviceEligibilityResponse response = listener.eligibility.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        assertEquals(Integer.valueOf(200), response.getCode().statusCode);
        assertEquals(PromoDeviceEligibility.ELIGIBLE, response.getResult().result.details.get(0).status);
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/v1/checkDevices", recorded.getPath());
        assertTrue(recorded.getBody().readUtf8().contains("\"promoId\":\"PROMO1\""));
    }

    @Test
    public void ordersAreFoundByTheSkusOfTheirLineItems() throws Exception {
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
