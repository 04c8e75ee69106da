/*
 * Drives EcommManager end to end through the event bus. Each test posts a request with EventBus2
 * and waits for its result event, which Listener collects from the default greenrobot EventBus
 * into blocking queues. setUp points ConfigStore at a local MockWebServer, sets a token and API
 * versions on AuthMediator, and registers and starts an EcomComponent before creating the manager;
 * tearDown undoes each step. Most tests start a StubServerRule, aim EcomServerConfig (and
 * RadonServerConfig where needed) at it, then check both the posted answer and the state the
 * server keeps.
 */
package com.sec.android.milksdk.core.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.EcomAPIVersion;
import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomShippingInfoPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.radon.api.RadonServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomCouponItemInfo;
import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.db.helpers.CartDbHelper;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;
import com.sec.android.milksdk.core.ecomm.event.AddSamsungPayPaymentRequest;
import com.sec.android.milksdk.core.ecomm.event.AddShippingInfoRequest;
import com.sec.android.milksdk.core.ecomm.event.AddToCartRequest;
import com.sec.android.milksdk.core.ecomm.event.ApplyFinanceRequest;
import com.sec.android.milksdk.core.ecomm.event.BaseEvent;
import com.sec.android.milksdk.core.ecomm.event.CartEvent;
import com.sec.android.milksdk.core.ecomm.event.CartRefreshResultEvent;
import com.sec.android.milksdk.core.ecomm.event.CartRequest;
import com.sec.android.milksdk.core.ecomm.event.CartSubmittedEvent;
import com.sec.android.milksdk.core.ecomm.event.CouponsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.DecodeJwtRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.GetCouponsRequestEvent;
import com.sec.android.milksdk.core.ecomm.event.JwtDecodeEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpSendRequest;
import com.sec.android.milksdk.core.ecomm.event.OtpSendResultEvent;
import com.sec.android.milksdk.core.ecomm.event.OtpValidateRequest;
import com.sec.android.milksdk.core.ecomm.event.OtpValidateResultEvent;
import com.sec.android.milksdk.core.ecomm.event.PayMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.CreateCartRequest;
import com.sec.android.milksdk.core.ecomm.event.RefreshCartRequest;
import com.sec.android.milksdk.core.ecomm.event.SetShippingMethodRequest;
import com.sec.android.milksdk.core.ecomm.event.SetShippingMethodResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingEvent;
import com.sec.android.milksdk.core.ecomm.event.ShippingMethodUpdatedEvent;
import com.sec.android.milksdk.core.ecomm.event.SubmitCartRequest;
import com.sec.android.milksdk.core.net.ecom.EcomComponent;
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
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class EcommManagerTest {

    /**
     * With greenrobot's default thread mode, each handler runs on the thread that posts the event.
     * Results therefore reach the test thread through thread-safe queues that it polls with a
     * timeout.
     */
    public static class Listener {
        /**
         * There is one queue for each result type that a single-request test waits on. A poll that
         * times out returns null, which those tests assert against.
         */
        final BlockingQueue<CouponsResultEvent> results = new LinkedBlockingQueue<>();
        final BlockingQueue<OtpSendResultEvent> otpSent = new LinkedBlockingQueue<>();
        final BlockingQueue<JwtDecodeEvent> decoded = new LinkedBlockingQueue<>();

        @Subscribe
        public void onDecoded(JwtDecodeEvent event) {
            decoded.add(event);
        }
        final BlockingQueue<OtpValidateResultEvent> otpValidated = new LinkedBlockingQueue<>();

        @Subscribe
        public void onOtpSent(OtpSendResultEvent event) {
            otpSent.add(event);
        }

        @Subscribe
        public void onOtpValidated(OtpValidateResultEvent event) {
            otpValidated.add(event);
        }

        @Subscribe
        public void onResult(CouponsResultEvent event) {
            results.add(event);
        }

        /** the answers of the checkout steps: shipping, its method, payment, submit, a cart change (success) or refresh failure */
        final BlockingQueue<BaseEvent> checkout = new LinkedBlockingQueue<>();

        @Subscribe
        public void onShipping(ShippingEvent event) {
            checkout.add(event);
        }

        @Subscribe
        public void onShippingMethod(ShippingMethodUpdatedEvent event) {
            checkout.add(event);
        }

        /**
         * A failed shipping-method change arrives as a different event type from a successful one.
         * Both go to the checkout queue so answer can return whichever comes.
         */
        @Subscribe
        public void onShippingMethodFailure(SetShippingMethodResultEvent event) {
            checkout.add(event);
        }

        @Subscribe
        public void onPayment(PayMethodResultEvent event) {
            checkout.add(event);
        }

        @Subscribe
        public void onSubmitted(CartSubmittedEvent event) {
            checkout.add(event);
        }

        @Subscribe
        public void onCart(CartEvent event) {
            checkout.add(event);
        }

        /**
         * A failed refresh arrives as CartRefreshResultEvent rather than CartEvent, and it is
         * queued alongside the other answers for the same reason.
         */
        @Subscribe
        public void onCartFailure(CartRefreshResultEvent event) {
            checkout.add(event);
        }

        /** The answer to the request with this transaction id. */
        BaseEvent answer(Long transactionId) throws InterruptedException {
            // One ten-second deadline covers the whole wait. Each poll waits only for the time
            // left, so unrelated events cannot extend it, and once that time reaches zero poll
            // returns null at once.
            long end = System.currentTimeMillis() + 10000;
            for (BaseEvent event; (event = checkout.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
                // Events for other transactions are consumed and dropped. An answer must therefore
                // be awaited after posting its own request, because one that arrives during
                // another wait is lost.
                if (transactionId.equals(event.getTransactionId())) {
                    return event;
                }
            }
            return null;
        }
    }

    /**
     * Answers the calls made with setUp's configuration. Only the coupons error test queues a
     * response on it.
     */
    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    /**
     * Kept so that tearDown can reinstate these versions after tests that install others.
     */
    private final AuthManager.ApiVersions versions = new AuthManager.ApiVersions();
    private EcomComponent component;
    private EcommManager manager;

    @Before
    public void setUp() throws Exception {
        // The server is started first so that getHostName and getPort below report the address it
        // listens on.
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        // The saved config sends ecom requests to the MockWebServer until a test points
        // EcomServerConfig elsewhere.
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("ecom_api_server", server.getHostName()).put("ecom_api_port", server.getPort()));
        AuthMediator.getInstance().setAuthToken("jwt-1");
        // jwt-1 and v2 match the calls the coupons test makes on the stub server, such as POST
        // /v2/carts with jwt-1.
        versions.ecomVersion = "v2";
        AuthMediator.getInstance().setApiVersions(versions);
        // The listener is registered before any request is posted, so no result can go unseen.
        EventBus.getDefault().register(listener);
        component = new EcomComponent();
        ApplicationHolder.getRegistry().register(component);
        // the component is started first: the manager would answer start-client with a new cart
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
        manager = new EcommManager(EcommManager.class.getSimpleName());
    }

    @After
    public void tearDown() throws Exception {
        // Releases what setUp installed; clearing the token and restoring the versions gives the
        // next setUp the same starting state.
        EventBus.getDefault().unregister(listener);
        manager.unInitialize();
        component.unInitialize();
        AuthMediator.getInstance().setAuthToken(null);
        AuthMediator.getInstance().setApiVersions(versions); // setUp's, which the radon tests change
        server.shutdown();
    }

    @Test
    public void couponsRequestIsAnsweredWithTheCouponsTheUserHasNotUsed() throws Exception {
        // Each test starts its own StubServerRule and stops it in finally, so a failed assertion
        // still stops it.
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // From here on the manager's ecom calls go to the stub server instead of the
            // MockWebServer.
            EcomServerConfig.setServer(stub.host(), stub.port());
            // an order placed earlier with the WELCOME10 coupon
            String cartId = new JSONObject(stub.call("POST", "/v2/carts",
                    "{\"line_items\":[{\"sku_id\":\"SKU-1\"}],\"promo_codes\":[\"WELCOME10\"]}", "jwt-1")).getString("cart_id");
            // Submitting places the order that used WELCOME10. The answer must then lack the
            // welcome key while still offering APP5 under app.
            stub.call("POST", "/v2/carts/" + cartId + "/submit", "{}", "jwt-1");

            new EventBus2().post(new GetCouponsRequestEvent());

            CouponsResultEvent result = listener.results.poll(10, TimeUnit.SECONDS);
            assertNotNull(result);
            assertTrue(result.success);
            // coupons is declared with a wider type, so it is cast to the response payload to
            // reach its map of coupon lists keyed by name.
            Map<String, List<EcomCouponItemInfo>> coupons = ((EcomGetCouponsResponsePayload) result.coupons).coupons;
            assertFalse(coupons.containsKey("welcome"));
            assertEquals("APP5", coupons.get("app").get(0).coupon_code);
        } finally {
            stub.stop();
        }
    }

    @Test
    public void addToCartRequestAddsTheLineToTheCartOnTheServer() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            EcomServerConfig.setServer(stub.host(), stub.port());
            // The cart is created directly on the server with no lines, so a line can only appear
            // through the posted request.
            String cartId = new JSONObject(stub.call("POST", "/v4/carts", "{\"line_items\":[]}", "jwt-1")).getString("cart_id");

            EcomCartLineItemPayloadV4 item = new EcomCartLineItemPayloadV4();
            item.skuId = "SKU-BUDS";
            item.quantity = 3;
            AddToCartRequest add = new AddToCartRequest();
            add.cartId = cartId;
            add.lineItemsV4 = Collections.singletonList(item);
            // No answer is awaited for this request; the test watches the server's cart instead.
            new EventBus2().post(add);

            JSONObject cart = new JSONObject(stub.call("GET", "/v4/carts/" + cartId, null, "jwt-1"));
            long end = System.currentTimeMillis() + 10000;
            // Polls every 50 ms for up to ten seconds until the cart has a line. After the
            // deadline the assertions run on whatever was read last.
            while (cart.getJSONObject("line_items").length() == 0 && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                cart = new JSONObject(stub.call("GET", "/v4/carts/" + cartId, null, "jwt-1"));
            }
            // line_items is an object keyed by line id, so its first key gives the only line.
            JSONObject line = cart.getJSONObject("line_items").getJSONObject(cart.getJSONObject("line_items").keys().next());
            assertEquals("SKU-BUDS", line.getString("sku_id"));
            assertEquals(3, line.getInt("quantity"));
        } finally {
            stub.stop();
        }
    }

    @Test
    public void createdCartIsKeptByTheServerAndTheUsersOrdersAreStoredOnceItIsReady() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            EcomServerConfig.setServer(stub.host(), stub.port());
            // Radon calls go to the same stub server in this test, and the database opened next
            // holds the orders CartDbHelper returns.
            RadonServerConfig.setServer(stub.host(), stub.port());
            new DatabaseHelper(RuntimeEnvironment.getApplication(), "ecomm-manager.db", null);
            // an order this user placed earlier
            String earlierCart = new JSONObject(stub.call("POST", "/v4/carts", "{\"line_items\":[{\"sku_id\":\"SKU-0\"}]}", "jwt-1"))
                    .getString("cart_id");
            // The cart's external_order_id is what the stored order must carry as its ext ref id.
            String orderId = new JSONObject(stub.call("POST", "/v4/carts/" + earlierCart + "/submit", "{}", "jwt-1"))
                    .getString("external_order_id");

            EcomCartLineItemPayloadV4 item = new EcomCartLineItemPayloadV4();
            item.skuId = "SKU-1";
            item.quantity = 2;
            CreateCartRequest create = new CreateCartRequest();
            create.lineItems = Collections.singletonList(item);
            // The create request is judged only by its effects: the orders stored locally and the
            // carts the server keeps.
            new EventBus2().post(create);

            long end = System.currentTimeMillis() + 10000;
            // Waits up to ten seconds, in 50 ms steps, for CartDbHelper to hold at least one
            // order.
            while (CartDbHelper.getInstance().getOrders().isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            List<PurchaseOrder> orders = CartDbHelper.getInstance().getOrders();
            assertEquals(1, orders.size());
            assertEquals(orderId, orders.get(0).getExtRefId());
            // the server kept the new cart with its line
            JSONArray carts = new JSONArray(stub.call("GET", "/v3/carts", null, "jwt-1"));
            // Only one cart is listed, and it holds SKU-1, so the earlier submitted cart is not
            // among them.
            assertEquals(1, carts.length());
            JSONObject line = carts.getJSONObject(0).getJSONArray("line_items").getJSONObject(0);
            assertEquals("SKU-1", line.getString("sku_id"));
            assertEquals(2, line.getInt("quantity"));
        } finally {
            stub.stop();
        }
    }

    @Test
    public void otpSentToAPhoneIsVerifiedOnlyWithTheCodeItReceived() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            EcomServerConfig.setServer(stub.host(), stub.port());
            OtpSendRequest send = new OtpSendRequest();
            send.phoneNumber = "+15550100";
            // The send is answered on otpSent; its identityId ties the validation calls below to
            // this send.
            new EventBus2().post(send);
            OtpSendResultEvent sent = listener.otpSent.poll(10, TimeUnit.SECONDS);
            assertNotNull(sent);
            assertTrue(sent.success);
            String identityId = sent.result.identityId;
            // the code the phone received
            String message = new JSONObject(stub.call("GET", "/stub/sms?to=%2B15550100", null, null)).getJSONArray("messages").getString(0);
            // The code is taken as the last six characters of that message.
            String code = message.substring(message.length() - 6);

            // The wrong code differs from the real one: 111111 when the real code is 000000,
            // otherwise 000000. So the rejection cannot come from two codes being equal.
            assertFalse(validate(identityId, code.equals("000000") ? "111111" : "000000").success);
            OtpValidateResultEvent verified = validate(identityId, code);
            assertTrue(verified.success);
            // Only the code that was received is accepted, and the result message reads verified.
            assertEquals("verified", verified.result.message);
        } finally {
            stub.stop();
        }
    }

    /**
     * Posts a validation for the fixed number with the given identity and code, and fails the test
     * if no result arrives within ten seconds.
     */
    private OtpValidateResultEvent validate(String identityId, String code) throws InterruptedException {
        OtpValidateRequest validate = new OtpValidateRequest();
        validate.phoneNumber = "+15550100";
        validate.identityId = identityId;
        validate.otp = code;
        new EventBus2().post(validate);
        OtpValidateResultEvent result = listener.otpValidated.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        return result;
    }

    @Test
    public void sessionJwtFromTheSsoServerIsDecodedToItsUser() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            EcomServerConfig.setServer(stub.host(), stub.port());
            // The server issues a session JWT for uid user-7. Once installed as the auth token, it
            // is the token the decode request answers about, as user-7 in the result shows.
            String jwt = new JSONObject(stub.call("GET", "/validateEpp?app=shop&uid=user-7", null, null)).getString("jwt");
            AuthMediator.getInstance().setAuthToken(jwt);

            new EventBus2().post(new DecodeJwtRequestEvent());

            JwtDecodeEvent decoded = listener.decoded.poll(10, TimeUnit.SECONDS);
            assertNotNull(decoded);
            assertTrue(decoded.success);
            assertEquals("user-7", decoded.payload.user_identity.user_id);
            assertEquals("sso", decoded.payload.login_type);
        } finally {
            stub.stop();
        }
    }

    /**
     * The client as the app runs it (the versions EcomAuthComponent sets: ecom v3 turns radon on) against the stand-in
     * server's start-client configuration, for a new user whose cart the app creates with these products.
     */
    private String newUsersCart(StubServerRule stub, String jwt, String... skus) throws Exception {
        // Overwrites the config that setUp pointed at the MockWebServer.
        ConfigStore.getInstance().saveConfig(new JSONObject(stub.call("GET", "/v1/mobile/get-client-configs", null, null)));
        EcomServerConfig.setServer(stub.host(), stub.port());
        RadonServerConfig.setServer(stub.host(), stub.port());
        AuthManager.ApiVersions app = new AuthManager.ApiVersions();
        app.ecomVersion = EcomAPIVersion.API_VERSION_DEFAULT_ECOM.toString();
        app.radonVersion = EcomAPIVersion.API_VERSION_DEFAULT_RADON.toString();
        // These versions stay in place until tearDown restores setUp's.
        AuthMediator.getInstance().setApiVersions(app);
        AuthMediator.getInstance().setAuthToken(jwt);
        // The database is opened before the cart is created, so the manager's writes have a place
        // to go.
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "ecomm-manager.db", null);
        List<EcomCartLineItemPayloadV4> items = new ArrayList<>();
        // Each sku becomes one line with quantity 1.
        for (String sku : skus) {
            EcomCartLineItemPayloadV4 item = new EcomCartLineItemPayloadV4();
            item.skuId = sku;
            item.quantity = 1;
            items.add(item);
        }
        CreateCartRequest create = new CreateCartRequest();
        create.lineItems = items;
        new EventBus2().post(create);
        // The cart is found by listing the carts for the same jwt, polling like the other waits.
        // Exactly one must exist, so a second cart for this user would fail the assertion.
        JSONArray carts = new JSONArray(stub.call("GET", "/v4/carts", null, jwt));
        for (long end = System.currentTimeMillis() + 10000; carts.length() == 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            carts = new JSONArray(stub.call("GET", "/v4/carts", null, jwt));
        }
        assertEquals(1, carts.length());
        return carts.getJSONObject(0).getString("cart_id");
    }

    /**
     * The checkout as the app posts it: the shipping address, these steps (shipping method, payment), then the submit;
     * answers the user's order on the server.
     */
    private JSONObject checkout(StubServerRule stub, String jwt, String cartId, CartRequest... steps) throws Exception {
        // Shipping always comes first, and its answer must succeed before any step is posted.
        AddShippingInfoRequest shipping = new AddShippingInfoRequest();
        shipping.cartId = cartId;
        shipping.shippingInfo = new EcomShippingInfoPayload();
        shipping.shippingInfo.firstName = "Asha";
        shipping.shippingInfo.postalCode = "560001";
        new EventBus2().post(shipping);
        // answer matches on the request's transaction id, so events from other requests are
        // skipped.
        BaseEvent shipped = listener.answer(shipping.getTransactionId());
        assertNotNull(shipped);
        assertTrue(shipped.success);
        for (CartRequest step : steps) {
            // Each step is bound to the cart here, so callers pass steps without a cart id. Every
            // step must be answered with success before the next is posted, and the step's class
            // name labels any failure.
            step.cartId = cartId;
            new EventBus2().post(step);
            BaseEvent answered = listener.answer(step.getTransactionId());
            assertNotNull(step.getClass().getSimpleName(), answered);
            assertTrue(step.getClass().getSimpleName(), answered.success);
        }

        SubmitCartRequest submit = new SubmitCartRequest();
        submit.cartId = cartId;
        new EventBus2().post(submit);
        // The submit answer is cast, so an answer of another event type fails with a
        // ClassCastException instead of an assertion message.
        CartSubmittedEvent submitted = (CartSubmittedEvent) listener.answer(submit.getTransactionId());
        assertNotNull(submitted);
        assertTrue(submitted.success);
        // The user's orders on the server must hold exactly this one, with the ext_ref_id of the
        // submit response. Its data object is returned for the caller's checks.
        JSONArray orders = new JSONArray(stub.call("GET", "/v4/orders", null, jwt));
        assertEquals(1, orders.length());
        assertEquals(submitted.response.externalOrderId, orders.getJSONObject(0).getString("ext_ref_id"));
        return orders.getJSONObject(0).getJSONObject("data");
    }

    @Test
    public void checkoutOfANewUsersCartPlacesItsOrderWithTheShippingAddress() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // Two products, so the order below must have two lines.
            String cartId = newUsersCart(stub, "jwt-buyer", "SKU-PHONE", "SKU-BUDS");
            SetShippingMethodRequest express = new SetShippingMethodRequest();
            express.methodId = "express";
            express.methodName = "Express";

            // The steps run in the order passed: the express shipping method, then the payment.
            JSONObject order = checkout(stub, "jwt-buyer", cartId, express, new AddSamsungPayPaymentRequest());
            // the cart's two products, sent to the address given, paid with the express shipping (150)
            assertEquals(2, order.getJSONArray("line_items").length());
            assertEquals("560001", order.getJSONObject("shipping_info").getString("postal_code"));
            JSONObject paid = order.getJSONObject("payment").getJSONObject("samsung-pay");
            assertEquals("SamsungPayDirect", paid.getString("type"));
            // The delta is 0, so the total must match exactly.
            assertEquals(49999 + 9999 + 150, paid.getJSONObject("cost_split").getDouble("total"), 0);
        } finally {
            stub.stop();
        }
    }

    @Test
    public void financeAppliedToANewUsersCartPaysItsOrderThroughTheProvider() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            String cartId = newUsersCart(stub, "jwt-financed", "SKU-PHONE");

            ApplyFinanceRequest finance = new ApplyFinanceRequest();
            finance.cartId = cartId;
            // sf is the payload given, and it later appears as a key under the order's payment.
            finance.financePayload = "sf";
            new EventBus2().post(finance);
            // Applying finance is answered with a CartEvent for the same cart rather than a
            // separate result type.
            BaseEvent applied = listener.answer(finance.getTransactionId());
            assertTrue(applied instanceof CartEvent);
            assertTrue(applied.success);
            assertEquals(cartId, applied.getCartId());

            // No extra steps are passed, so checkout posts only shipping and submit; the financing
            // applied above is what the order's payment carries.
            assertTrue(checkout(stub, "jwt-financed", cartId).getJSONObject("payment").has("sf"));
        } finally {
            stub.stop();
        }
    }

    @Test
    public void refreshOfANewUsersCartGetsTheCartBack() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            String cartId = newUsersCart(stub, "jwt-refresh", "SKU-PHONE", "SKU-BUDS");

            RefreshCartRequest refresh = new RefreshCartRequest();
            refresh.cartId = cartId;
            new EventBus2().post(refresh);
            // A refresh succeeds as a CartEvent for the cart that was asked for.
            BaseEvent refreshed = listener.answer(refresh.getTransactionId());
            assertTrue(refreshed instanceof CartEvent);
            assertTrue(refreshed.success);
            assertEquals(cartId, refreshed.getCartId());
        } finally {
            stub.stop();
        }
    }

    @Test
    public void couponsErrorIsPostedAsFailureWithItsReason() throws Exception {
        // The only queued response is a 400 whose body carries an error field; the request count
        // below shows the call reached the MockWebServer set up in setUp.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\":\"bad-request\"}"));

        new EventBus2().post(new GetCouponsRequestEvent());

        CouponsResultEvent result = listener.results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        assertFalse(result.success);
        // The status code becomes errorCode and the body's error field becomes errorReason.
        assertEquals(400, result.errorCode.intValue());
        assertEquals("bad-request", result.errorReason);
        // Exactly one request was made, so the failure is not retried.
        assertEquals(1, server.getRequestCount());
    }
}
