/*
 * Tests KryptonApi against a local MockWebServer. Each test queues one canned response, makes one
 * call, then checks both the KryptonResponse it returns and the request the server recorded: path,
 * query parameters or signature header. setUp starts a fresh server per test and tearDown shuts it
 * down.
 */
package com.samsung.ecomm.api.krypton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponInput;
import com.samsung.ecomm.api.krypton.model.KryptonGetPromoOfferId;
import com.samsung.ecomm.api.krypton.model.KryptonProductDetails;
import com.samsung.ecomm.api.krypton.util.RequestSigner;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KryptonApiTest {
    private MockWebServer server;
    private KryptonApi api;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        String base = server.url("/").toString();
        // Every non-null base URL points at the same mock server, so whichever base a call uses
        // reaches it. The four null arguments stay unset, and the calls tested here still work
        // with them null.
        api = new KryptonApi(base, base, base, null, base, base, base, base, null, null, base, base);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void productDetailsParseIntoTheModel() throws Exception {
        // The body fills only two fields; MockResponse defaults to status 200.
        server.enqueue(new MockResponse().setBody("{\"modelCode\":\"SM-X1\",\"ecomFlag\":true}"));

        KryptonResponse<KryptonProductDetails> response =
                api.getProductDetails(KryptonApi.API_VERSION_4, "SM-X1", "store1", "US");

        assertTrue(response.isSuccessful());
        assertEquals(200, response.getHttpCode());
        assertEquals("SM-X1", response.result.modelCode);
        assertTrue(response.result.ecomFlag);
        RecordedRequest request = server.takeRequest();
        // With country "US" no country segment is added, so the path is the version segment from
        // API_VERSION_4 followed by productDetails.
        assertEquals("/v4/productDetails", request.getRequestUrl().encodedPath());
        assertEquals("SM-X1", request.getRequestUrl().queryParameter("product-id"));
        assertEquals("store1", request.getRequestUrl().queryParameter("storeId"));
    }

    @Test
    public void anotherCountryPrefixesThePath() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));

        // Unlike "US", the country "in" becomes the first path segment, giving
        // "/in/v4/productDetails".
        api.getProductDetails(KryptonApi.API_VERSION_4, "SM-X1", "store1", "in");

        assertEquals("/in/v4/productDetails", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void errorStatusBecomesAnError() {
        // For an HTTP error the status, here 503, is copied into error.code and result stays null;
        // the non-JSON body "down" is not parsed into the result.
        server.enqueue(new MockResponse().setResponseCode(503).setBody("down"));

        KryptonResponse<KryptonProductDetails> response =
                api.getProductDetails(KryptonApi.API_VERSION_4, "SM-X1", "store1", "US");

        assertFalse(response.isSuccessful());
        assertEquals(503, response.error.code);
        assertNull(response.result);
    }

    @Test
    public void malformedBodyBecomesAGenericError() {
        // Truncated JSON with a 200 status gives error code -1 rather than the HTTP code. This
        // lets a caller tell a parse failure from a server status error.
        server.enqueue(new MockResponse().setBody("{\"modelCode\":"));

        KryptonResponse<KryptonProductDetails> response =
                api.getProductDetails(KryptonApi.API_VERSION_4, "SM-X1", "store1", "US");

        assertFalse(response.isSuccessful());
        assertEquals(-1, response.error.code);
    }

    @Test
    public void promoCouponSignatureIsOverTheBodyThatIsSent() throws Exception {
        server.enqueue(new MockResponse().setBody("{}"));
        KryptonGetPromoOfferId offer = new KryptonGetPromoOfferId();
        offer.promoId = "P-1";
        // The '=', '&', '<' and '>' characters would change if the body were escaped or re-encoded
        // between signing and sending, so they expose any mismatch between the signed and the sent
        // bytes.
        offer.offerId = "O=1&<2>";
        KryptonGetPromoCouponInput input = new KryptonGetPromoCouponInput();
        input.imei = "356938035643809";
        input.promoOfferIdList = java.util.Collections.singletonList(offer);

        api.getPromoCoupon("IN", "partner-1", "key-1", input, "v1");

        RecordedRequest request = server.takeRequest();
        String body = request.getBody().readUtf8();
        // The expected signature is recomputed with RequestSigner.sign over the body the server
        // actually received, using the same key and "md5" argument passed in this test.
        assertEquals(RequestSigner.sign(null, body, "key-1", "md5", true), request.getHeader("x-ecom-signature"));
    }
}
