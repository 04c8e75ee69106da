/*
 * Drives EcomTokenRequest.send synchronously over a CartGetAllRequest and checks its retry and
 * token handling through the status code, retry count and result it reports. Queued MockWebServer
 * responses cover retries: a 503 then a 200 gives one retry with the same token, alternating 500
 * and 503 stop after three requests, and a 400 is not retried. StubServerRule tests cover where
 * the token comes from: a request without its own token uses AuthMediator's, and an expired one is
 * refreshed through the Radon host. With no token anywhere, send reports a negative status and
 * makes no call.
 */
package com.sec.android.milksdk.core.net.ecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.radon.api.RadonServerConfig;
import com.sec.android.milksdk.StubServerRule;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.request.CartGetAllRequest;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class EcomTokenRequestTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        // Only the ecom host is set here; tests that need a token refresh also set the Radon host
        // themselves.
        EcomServerConfig.setServer(server.getHostName(), server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        // Resets the singleton that the token-sourcing tests fill.
        AuthMediator.getInstance().setAuthToken(null);
        server.shutdown();
    }

    /**
     * Builds a cart-list request that already carries jwt-1; the first test shows both of its
     * requests sent that token in x-ecom-jwt.
     */
    private EcomTokenRequest<List<EcomShoppingCart>> newRequest() {
        CartGetAllRequest request = new CartGetAllRequest("v1", "app", "agent", null, "ua");
        request.setJwToken("jwt-1");
        return new EcomTokenRequest<>(request);
    }

    @Test
    public void serverErrorIsRetriedWithTheSameToken() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503).setBody("{}"));
        // The body [{}] parses into a one-element cart list, which the size check on getResult
        // expects.
        server.enqueue(new MockResponse().setBody("[{}]"));

        EcomTokenRequest<List<EcomShoppingCart>> tokenRequest = newRequest();
        RetroResponseCode code = tokenRequest.send();

        assertEquals(200, code.statusCode.intValue());
        // numRetries counts resends after the first call: one 503 then a 200 gives 1, matching two
        // requests.
        assertEquals(1, code.numRetries.intValue());
        assertEquals(1, tokenRequest.getResult().size());
        assertEquals(2, server.getRequestCount());
        // takeRequest returns recorded requests in arrival order, so these check the first call
        // and then the retry.
        assertEquals("jwt-1", server.takeRequest(5, TimeUnit.SECONDS).getHeader("x-ecom-jwt"));
        assertEquals("jwt-1", server.takeRequest(5, TimeUnit.SECONDS).getHeader("x-ecom-jwt"));
    }

    @Test
    public void serverErrorsThatTakeTurnsEndOnceEachHasHadItsRetry() throws Exception {
        // Queues 500, 503, 500, 503, 500, 503 and then a 200; only the first three are consumed.
        for (int i = 0; i < 3; i++) {
            server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));
            server.enqueue(new MockResponse().setResponseCode(503).setBody("{}"));
        }
        server.enqueue(new MockResponse().setBody("[{}]"));

        RetroResponseCode code = newRequest().send();

        // The sequence runs 500, retry gets 503, retry gets 500, then send stops, so each code has
        // had one retry and the 200 is never reached.
        assertEquals(500, code.statusCode.intValue());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void clientErrorIsNotRetried() throws Exception {
        // A 400 is returned as is: numRetries 0, no parsed result and a single request.
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\":\"bad-cart\"}"));

        EcomTokenRequest<List<EcomShoppingCart>> tokenRequest = newRequest();
        RetroResponseCode code = tokenRequest.send();

        assertEquals(400, code.statusCode.intValue());
        assertEquals(0, code.numRetries.intValue());
        assertNull(tokenRequest.getResult());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void requestWithoutTokenTakesTheOneTheAuthMediatorHolds() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // the stand-in tells callers by their token: only the cart made with jwt-stored comes back
            stub.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SKU-S\"}]}", "jwt-stored");
            stub.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SKU-X\"}]}", "jwt-other");
            EcomServerConfig.setServer(stub.host(), stub.port());
            AuthMediator.getInstance().setAuthToken("jwt-stored");

            // Unlike newRequest there is no setJwToken call, so the token must come from
            // AuthMediator.
            EcomTokenRequest<List<EcomShoppingCart>> tokenRequest =
                    new EcomTokenRequest<>(new CartGetAllRequest("v1", "app", "agent", null, "ua"));
            RetroResponseCode code = tokenRequest.send();

            assertEquals(200, code.statusCode.intValue());
            assertEquals(1, tokenRequest.getResult().size());
            // SKU-S belongs to the cart made with jwt-stored, so send took AuthMediator's token.
            assertEquals("SKU-S", tokenRequest.getResult().get(0).lineItems.get(0).skuId);
        } finally {
            stub.stop();
        }
    }

    @Test
    public void refusedTokenIsRefreshedAndTheRequestResentWithTheNewOne() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            EcomServerConfig.setServer(stub.host(), stub.port());
            RadonServerConfig.setServer(stub.host(), stub.port());
            // The cart is created with u-2, then a JWT is issued for user_id u-2; SKU-R coming
            // back after the refresh ties the new token to that cart.
            stub.call("POST", "/v1/carts", "{\"line_items\":[{\"sku_id\":\"SKU-R\"}]}", "u-2");
            String jwt = new JSONObject(stub.call("POST", "/v4/auth", "{\"access_token\":\"at\",\"user_id\":\"u-2\"}", null)).getString("jwt");
            AuthMediator.getInstance().setAuthToken(jwt);
            // the token expires on the server
            stub.call("POST", "/stub/expire", new JSONObject().put("jwt", jwt).toString(), null);

            EcomTokenRequest<List<EcomShoppingCart>> tokenRequest =
                    new EcomTokenRequest<>(new CartGetAllRequest("v1", "app", "agent", null, "ua"));
            RetroResponseCode code = tokenRequest.send();

            assertEquals(200, code.statusCode.intValue());
            assertEquals("SKU-R", tokenRequest.getResult().get(0).lineItems.get(0).skuId);
            // The refreshed token was written back into AuthMediator in place of the expired one.
            assertNotEquals(jwt, AuthMediator.getInstance().getAuthToken().token);
        } finally {
            stub.stop();
        }
    }

    @Test
    public void noTokenAnywhereEndsWithoutCallingTheServer() throws Exception {
        EcomTokenRequest<List<EcomShoppingCart>> tokenRequest =
                new EcomTokenRequest<>(new CartGetAllRequest("v1", "app", "agent", null, "ua"));
        RetroResponseCode code = tokenRequest.send();

        // A negative status with zero recorded requests means send gave up before any HTTP
        // exchange.
        assertTrue(code.statusCode < 0);
        assertEquals(0, server.getRequestCount());
    }
}
