/*
 * Checks the radon cart requests end to end against a MockWebServer. It covers the path and
 * headers, and an MD5 signature over a key-sorted JSON of path params, params and the sent
 * timestamp. It also covers how 2xx, 204, error and malformed answers map onto RetroSendStatus,
 * getRadonResult, getResult and getCode, and that an x-radon-data header from one answer is
 * carried into the next request. The default Locale and RadonApiRequest.ConfigData.xRadonData are
 * static, so setUp saves or clears them and tearDown restores them; otherwise one test's values
 * would leak into the next test's headers.
 */
package com.samsung.ecom.net.radon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.ecom.net.ecom.api.model.EcomPromoCodePayloadV4;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart4;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsGetIdRequestV4;
import com.samsung.ecom.net.radon.api.request.RadonApiShoppingCartsPromoCodesPostRequestV4;
import com.samsung.ecom.net.radon.api.request.common.RadonApiRequest;
import com.samsung.ecom.net.util.retro.request.RetroSendStatus;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadonApiTest {
    private MockWebServer server;
    private Locale savedLocale;

    @Before
    public void setUp() throws Exception {
        savedLocale = Locale.getDefault();
        RadonApiRequest.ConfigData.xRadonData = null;
        server = new MockWebServer();
        server.start();
        RadonServerConfig.setServer(server.getHostName(), server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        Locale.setDefault(savedLocale);
        RadonApiRequest.ConfigData.xRadonData = null;
        server.shutdown();
    }

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits. BigInteger(1, digest) reads the digest as
     * positive, and %032x restores leading zeros that BigInteger drops, so a digest starting with
     * byte 0x0f prints "0f…" rather than "f…".
     */
    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void cartGetIsSignedAndItsAnswerParsesIntoTheCart() throws Exception {
        // The test expects this default locale to come out as Accept-Language "en-IN".
        Locale.setDefault(new Locale("en", "IN"));
        server.enqueue(new MockResponse().setBody(
                "{\"result\":{\"cart_id\":\"c1\",\"status\":\"Active\",\"cost\":{\"total\":1999},\"coupon_codes\":[\"SAVE10\"]}}"));

        RadonApiShoppingCartsGetIdRequestV4 request = new RadonApiShoppingCartsGetIdRequestV4("c1", "IN");
        RetroSendStatus status = request.send();

        assertEquals(RetroSendStatus.SUCCESS, status);
        EcomShoppingCart4 cart = request.getRadonResult();
        assertEquals("c1", cart.cartId);
        assertEquals(EcomShoppingCart.Status.ACTIVE, cart.status);
        assertEquals(1999, cart.cost.total.intValue());
        assertEquals("SAVE10", cart.promoCodes.get(0));

        RecordedRequest recorded = server.takeRequest();
        assertEquals("GET", recorded.getMethod());
        assertEquals("/v2/carts/c1", recorded.getPath());
        assertNotNull(recorded.getHeader("x-radon-partner-id"));
        assertNotNull(recorded.getHeader("x-radon-app-id"));
        // The country header carries the "IN" passed to the constructor.
        assertEquals("IN", recorded.getHeader("x-radon-country"));
        assertEquals("en-IN", recorded.getHeader("Accept-Language"));
        // Absent because setUp cleared the stored radon data.
        assertNull(recorded.getHeader("x-radon-data"));
        // Signed: the path params and the sent timestamp, keys sorted; the key is empty here.
        String timestamp = recorded.getHeader("x-radon-timestamp");
        // The test cannot know the timestamp in advance, so it rebuilds the signed text from the
        // header actually sent. The timestamp goes in as a bare JSON number, and path_params sorts
        // before timestamp.
        assertEquals(md5Hex("{\"path_params\":{\"cartId\":\"c1\"},\"timestamp\":" + timestamp + "}"),
                recorded.getHeader("x-radon-signature"));
    }

    @Test
    public void postSendsOnlyTheParamsAndSignsThemWithThePathAndTime() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":{\"cart_id\":\"c1\"}}"));
        EcomPromoCodePayloadV4 payload = new EcomPromoCodePayloadV4();
        payload.couponCode = "SAVE10";

        RadonApiShoppingCartsPromoCodesPostRequestV4 request =
                new RadonApiShoppingCartsPromoCodesPostRequestV4("c1", payload, "IN");

        assertEquals(RetroSendStatus.SUCCESS, request.send());
        assertEquals("c1", request.getRadonResult().cartId);
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("/v2/carts/c1/promo-codes", recorded.getPath());
        // Only the params wrapper travels in the body; path_params and timestamp appear only in
        // the signed text.
        assertEquals("{\"params\":{\"coupon_code\":\"SAVE10\"}}", recorded.getBody().readUtf8());
        String timestamp = recorded.getHeader("x-radon-timestamp");
        // Sorted key order here is params, path_params, timestamp.
        assertEquals(md5Hex("{\"params\":{\"coupon_code\":\"SAVE10\"},\"path_params\":{\"cartId\":\"c1\"},\"timestamp\":"
                        + timestamp + "}"),
                recorded.getHeader("x-radon-signature"));
    }

    @Test
    public void answerWithNoContentIsASuccessWithoutACart() {
        // 204 has no body, so the send still succeeds but there is no cart to return.
        server.enqueue(new MockResponse().setResponseCode(204));

        RadonApiShoppingCartsGetIdRequestV4 request = new RadonApiShoppingCartsGetIdRequestV4("c1", "IN");

        assertEquals(RetroSendStatus.SUCCESS, request.send());
        assertNull(request.getRadonResult());
    }

    @Test
    public void radonErrorBodyOfAnErrorStatusFillsTheErrorAndTheCode() {
        // The test expects error_code to map to errorCode, short_error_message to error,
        // error_description to errorMessage and error_group to errorGroup. The HTTP status is kept
        // separately in statusCode and getHttpCode.
        server.enqueue(new MockResponse().setResponseCode(500).setBody(
                "{\"error\":{\"error_code\":4001,\"short_error_message\":\"cart gone\","
                        + "\"error_description\":\"no such cart\",\"error_group\":\"CART\"}}"));

        RadonApiShoppingCartsGetIdRequestV4 request = new RadonApiShoppingCartsGetIdRequestV4("c1", "IN");

        assertEquals(RetroSendStatus.FAIL_SERVER_ERROR, request.send());
        assertNull(request.getRadonResult());
        assertEquals(4001, request.getResult().error.code.intValue());
        assertEquals(500, request.getResult().getHttpCode());
        assertEquals(500, request.getCode().statusCode.intValue());
        assertEquals(4001, request.getCode().errorCode.intValue());
        assertEquals("CART", request.getCode().errorGroup);
        assertEquals("cart gone", request.getCode().error);
        assertEquals("no such cart", request.getCode().errorMessage);
    }

    @Test
    public void errorBodyWithoutRadonErrorIsKeptAsTheMessage() {
        // The body has no radon error object, so the test expects error code -2 with the whole raw
        // body as the message.
        server.enqueue(new MockResponse().setResponseCode(502).setBody("{\"message\":\"bad gateway\"}"));

        RadonApiShoppingCartsGetIdRequestV4 request = new RadonApiShoppingCartsGetIdRequestV4("c1", "IN");

        assertEquals(RetroSendStatus.FAIL_SERVER_ERROR, request.send());
        assertEquals(-2, request.getResult().error.code.intValue());
        assertEquals("{\"message\":\"bad gateway\"}", request.getResult().error.message);
        assertEquals(502, request.getCode().statusCode.intValue());
    }

    @Test
    public void errorBodyThatIsNotJsonBecomesAGenericError() {
        // The body is not JSON at all, so the test expects the generic error code -1 while the
        // HTTP status is still recorded.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("<html>down</html>"));

        RadonApiShoppingCartsGetIdRequestV4 request = new RadonApiShoppingCartsGetIdRequestV4("c1", "IN");

        assertEquals(RetroSendStatus.FAIL_SERVER_ERROR, request.send());
        assertEquals(-1, request.getResult().error.code.intValue());
        assertEquals(500, request.getCode().statusCode.intValue());
    }

    @Test
    public void answerOfTheWrongShapeIsAParseFailure() {
        // An array where an object is expected fails parsing even though the status is 200.
        server.enqueue(new MockResponse().setBody("{\"result\":[1,2]}"));

        RadonApiShoppingCartsGetIdRequestV4 request = new RadonApiShoppingCartsGetIdRequestV4("c1", "IN");

        assertEquals(RetroSendStatus.FAIL_EXCEPTION_PARSING_SERVER_RESPONSE, request.send());
        assertNull(request.getRadonResult());
        assertEquals(-3, request.getResult().error.code.intValue());
        // For failures without an HTTP status, statusCode holds the negated ordinal of the send
        // status, a negative value no real HTTP status takes.
        assertEquals(-RetroSendStatus.FAIL_EXCEPTION_PARSING_SERVER_RESPONSE.ordinal(),
                request.getCode().statusCode.intValue());
    }

    @Test
    public void radonDataFromAnAnswerIsSentWithTheNextRequest() throws Exception {
        // Only the first answer carries the header. The second request is a new object, so the
        // value can only reach it through the static ConfigData.
        server.enqueue(new MockResponse().setHeader("x-radon-data", "eyJzZXNzaW9uIjoiczEifQ==")
                .setBody("{\"result\":{\"cart_id\":\"c1\"}}"));
        server.enqueue(new MockResponse().setBody("{\"result\":{\"cart_id\":\"c1\"}}"));

        new RadonApiShoppingCartsGetIdRequestV4("c1", "IN").send();
        new RadonApiShoppingCartsGetIdRequestV4("c1", "IN").send();

        // The first request goes out before any answer has stored a value.
        assertNull(server.takeRequest().getHeader("x-radon-data"));
        assertEquals("eyJzZXNzaW9uIjoiczEifQ==", server.takeRequest().getHeader("x-radon-data"));
    }

    @Test
    public void unreachableServerIsACannotConnect() throws Exception {
        // With the server down, the connection is refused, giving FAIL_CANNOT_CONNECT_TO_SERVER
        // and the same -3 error code as the other client-side failures.
        server.shutdown();

        // a request that is not retried, so no retry wait
        RadonApiShoppingCartsPromoCodesPostRequestV4 request =
                new RadonApiShoppingCartsPromoCodesPostRequestV4("c1", new EcomPromoCodePayloadV4(), "IN");

        assertEquals(RetroSendStatus.FAIL_CANNOT_CONNECT_TO_SERVER, request.send());
        assertEquals(-3, request.getResult().error.code.intValue());
    }

    @Test
    public void noServerConfiguredIsANullUrl() {
        // A null host with port -1 leaves no URL, so the send stops before anything reaches the
        // server, as the zero request count confirms.
        RadonServerConfig.setServer(null, -1);

        RadonApiShoppingCartsGetIdRequestV4 request = new RadonApiShoppingCartsGetIdRequestV4("c1", "IN");

        assertEquals(RetroSendStatus.FAIL_NULL_URL, request.send());
        assertEquals(-3, request.getResult().error.code.intValue());
        assertEquals(-RetroSendStatus.FAIL_NULL_URL.ordinal(), request.getCode().statusCode.intValue());
        assertEquals(0, server.getRequestCount());
    }
}
