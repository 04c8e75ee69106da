/*
 * Checks the profile JSON-RPC login and a session-bound request against a MockWebServer. It covers
 * the signed request body and the storing of the returned token and secret in
 * UserProfileAuthProvider. It also covers how HTTP errors, JSON-RPC error objects, malformed
 * answers, a missing server and a missing token map onto JsonRpcSendStatus. Token and secret are
 * static, so setUp and tearDown both null them and every test starts logged out.
 */
package com.samsung.ecom.net.userprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.ecom.net.userprofile.api.params.UserProfileGetPreferenceByAppIdParams;
import com.samsung.ecom.net.userprofile.api.params.UserProfileProfileLoginParams;
import com.samsung.ecom.net.userprofile.api.request.UserProfileGetPreferenceByAppIdRequest;
import com.samsung.ecom.net.userprofile.api.request.UserProfileProfileLoginRequest;
import com.samsung.ecom.net.util.retro.jsonrpc.request.JsonRpcSendStatus;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.TreeSet;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserProfileApiTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        UserProfileAuthProvider.setAccessToken(null);
        UserProfileAuthProvider.setAccessSecret(null);
        server = new MockWebServer();
        server.start();
        UserProfileConfig.setServer(server.getHostName(), server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        UserProfileAuthProvider.setAccessToken(null);
        UserProfileAuthProvider.setAccessSecret(null);
        server.shutdown();
    }

    /**
     * The same login params every time; GrantType.CREDENTIALS is expected on the wire as
     * "client_credentials".
     */
    private static UserProfileProfileLoginRequest login() {
        return new UserProfileProfileLoginRequest(new UserProfileProfileLoginParams(
                "g1", "o1", "d1", "a@b.c", UserProfileProfileLoginParams.GrantType.CREDENTIALS, "IN"));
    }

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Flat object with its keys sorted and no whitespace. */
    private static String sortedJson(JsonObject object) {
        StringBuilder out = new StringBuilder("{");
        for (String key : new TreeSet<>(object.keySet())) {
            if (out.length() > 1) {
                out.append(',');
            }
            out.append('"').append(key).append("\":").append(object.get(key));
        }
        return out.append('}').toString();
    }

    @Test
    public void loginRoundTripsAndStoresTheSession() throws Exception {
        UserProfileProfileLoginRequest request = login();
        // The answer echoes the request's id and hands back the token "T" and the secret "S".
        server.enqueue(new MockResponse().setBody("{\"id\":" + request.getId()
                + ",\"result\":{\"access_token\":\"T\",\"access_secret\":\"S\"}}"));

        assertEquals(JsonRpcSendStatus.SUCCESS, request.send());

        assertEquals("T", UserProfileAuthProvider.getAccessToken());
        // getKey returns the stored access secret "S".
        assertEquals("S", UserProfileAuthProvider.getKey());
        RecordedRequest recorded = server.takeRequest();
        assertEquals("POST", recorded.getMethod());
        assertEquals("/", recorded.getPath());
        JsonObject body = JsonParser.parseString(recorded.getBody().readUtf8()).getAsJsonObject();
        assertEquals(request.getId(), body.get("id").getAsInt());
        assertEquals("profilelogin", body.get("method").getAsString());
        assertEquals("2.0", body.get("apiVersion").getAsString());
        assertEquals("md5", body.get("signature_algorithm").getAsString());
        assertTrue(body.has("partnerid"));
        JsonObject params = body.getAsJsonObject("params");
        assertEquals("g1", params.get("guid").getAsString());
        assertEquals("client_credentials", params.get("granttype").getAsString());
        assertEquals("IN", params.get("country").getAsString());
        // The method name and a timestamp are also inside params, so both are covered by the
        // signature.
        assertEquals("profilelogin", params.get("method").getAsString());
        assertTrue(params.has("timestamp"));
        // Signed: the id, then the sorted params as sent; the login key is empty here.
        assertEquals(md5Hex(request.getId() + sortedJson(params)), body.get("signature").getAsString());
    }

    @Test
    public void errorStatusIsAServerErrorWithTheHttpCode() {
        // A 500 gives FAIL_SERVER_ERROR. The error code carries the HTTP status, and the session
        // stays empty.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        UserProfileProfileLoginRequest request = login();

        assertEquals(JsonRpcSendStatus.FAIL_SERVER_ERROR, request.send());
        assertEquals(500, request.getError().code.intValue());
        assertNull(request.getResult());
        assertNull(UserProfileAuthProvider.getAccessToken());
    }

    @Test
    public void jsonRpcErrorObjectIsReturnedAndTheSessionIsLeftAlone() {
        UserProfileAuthProvider.setAccessToken("old");
        UserProfileProfileLoginRequest request = login();
        // The HTTP status is 200 with a JSON-RPC error object. The transport counts this as
        // SUCCESS, the error is read through getError, and the earlier token "old" is not
        // replaced.
        server.enqueue(new MockResponse().setBody("{\"id\":" + request.getId()
                + ",\"error\":{\"code\":-32001,\"message\":\"bad oauth\"}}"));

        assertEquals(JsonRpcSendStatus.SUCCESS, request.send());

        assertEquals(-32001, request.getError().code.intValue());
        assertEquals("bad oauth", request.getError().message);
        assertNull(request.getResult());
        assertEquals("old", UserProfileAuthProvider.getAccessToken());
    }

    @Test
    public void answerOfTheWrongShapeIsAParseFailure() {
        // The answer's result is an array where an object is expected, so parsing fails and
        // nothing is stored.
        server.enqueue(new MockResponse().setBody("{\"id\":1,\"result\":[\"T\"]}"));

        UserProfileProfileLoginRequest request = login();

        assertEquals(JsonRpcSendStatus.FAIL_EXCEPTION_PARSING_SERVER_RESPONSE, request.send());
        assertNull(request.getResult());
        assertNull(UserProfileAuthProvider.getAccessToken());
    }

    @Test
    public void noServerConfiguredIsANullUrl() {
        // A null host and port -1 stop the send before anything is sent, and getError stays null.
        UserProfileConfig.setServer(null, -1);

        UserProfileProfileLoginRequest request = login();

        assertEquals(JsonRpcSendStatus.FAIL_NULL_URL, request.send());
        assertNull(request.getError());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void requestNeedingASessionIsNotSentWithoutAToken() {
        // setUp cleared the token, so this request is refused with FAIL_NULL_ACCESS_TOKEN and
        // never reaches the server.
        UserProfileGetPreferenceByAppIdRequest request =
                new UserProfileGetPreferenceByAppIdRequest(new UserProfileGetPreferenceByAppIdParams("IN"));

        assertEquals(JsonRpcSendStatus.FAIL_NULL_ACCESS_TOKEN, request.send());
        assertEquals(0, server.getRequestCount());
    }
}
