/*
 * Checks the ecom cart requests against a MockWebServer. Each test queues one canned answer,
 * builds a request and sends it, then inspects two things: the request the server recorded, and
 * the status, code and result the request kept. setUp points EcomServerConfig at a freshly started
 * mock server for every test, and tearDown shuts that server down again.
 */
package com.samsung.ecom.net.ecom.api.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.ecom.EcomServerConfig;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.util.retro.request.RetroSendStatus;

import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EcomApiRequestTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Without this the requests built in the tests would not reach the mock server's host and
        // port.
        EcomServerConfig.setServer(server.getHostName(), server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void promoCodeRequestSendsPathHeadersAndBodyAndParsesCart() throws Exception {
        // MockResponse answers 200 unless told otherwise, which is why getCode() later reports
        // 200.
        server.enqueue(new MockResponse().setBody("{\"cart_id\":\"c1\"}"));
        EcomPromoCodePayloadV4 promo = new EcomPromoCodePayloadV4();
        promo.couponCode = "SAVE10";
        CartPromoCodesRequest request = new CartPromoCodesRequest("v4", "app", "agent", null, "ua", promo, "c1");
        request.setJwToken("jwt-1");

        assertEquals(RetroSendStatus.SUCCESS, request.send());

        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        // The path is the version argument, then the cart id: "v4" and "c1" give
        // /v4/carts/c1/promo-codes.
        assertEquals("/v4/carts/c1/promo-codes", recorded.getPath());
        assertEquals("jwt-1", recorded.getHeader("x-ecom-jwt"));
        assertEquals("app", recorded.getHeader("x-ecom-app-id"));
        assertEquals("agent", recorded.getHeader("x-ecom-agent"));
        assertEquals("ua", recorded.getHeader("User-Agent"));
        // The test expects no Cookie header when null is passed in the fourth constructor slot.
        assertNull(recorded.getHeader("Cookie"));
        // The payload field couponCode is serialised under the snake_case key coupon_code, with no
        // whitespace.
        assertEquals("{\"coupon_code\":\"SAVE10\"}", recorded.getBody().readUtf8());
        assertEquals(200, request.getCode().statusCode.intValue());
        EcomShoppingCart4 cart = request.getResult();
        assertEquals("c1", cart.cartId);
    }

    @Test
    public void errorStatusGivesServerErrorWithParsedErrorAndNoResult() {
        // A 404 with a JSON body carrying error and message keys.
        server.enqueue(new MockResponse().setResponseCode(404)
                .setBody("{\"error\":\"CartNotFound\",\"message\":\"no such cart\"}"));
        GetCartRequest request = new GetCartRequest("v4", "app", "agent", null, "c9", "ua", false);

        // A non-2xx status maps to FAIL_SERVER_ERROR. The code still holds the status and the
        // parsed error fields, while the result stays null.
        assertEquals(RetroSendStatus.FAIL_SERVER_ERROR, request.send());

        assertEquals(404, request.getCode().statusCode.intValue());
        assertEquals("CartNotFound", request.getCode().error);
        assertEquals("no such cart", request.getCode().errorMessage);
        assertNull(request.getResult());
    }

    @Test
    public void lineItemsWithParentGoUnderTheParentLineItem() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"cart_id\":\"c1\"}"));
        // The last argument "p1" nests the new items under that line item, giving
        // /v4/carts/c1/line-items/p1/line-items.
        AddCartLineItemsRequest request = new AddCartLineItemsRequest("v4", "app", "agent", null, "c1",
                Collections.singletonList(new EcomCartLineItemPayloadV4()), "ua", "p1");

        assertEquals(RetroSendStatus.SUCCESS, request.send());

        assertEquals("/v4/carts/c1/line-items/p1/line-items", server.takeRequest().getPath());
    }
}
