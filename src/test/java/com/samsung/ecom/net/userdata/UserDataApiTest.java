/*
 * Checks the getuserdata JSON-RPC call against a MockWebServer. It covers the request body's
 * method, version and params, and an MD5 signature over the id, the sorted params and the session
 * secret. It also covers the unpacking of each returned container, whose data field is itself a
 * JSON string. The access secret set through UserProfileAuthProvider is static and enters the
 * signature, so tearDown clears it to keep it out of other tests.
 */
package com.samsung.ecom.net.userdata;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.model.UserDataTable;
import com.samsung.ecom.net.userdata.api.params.UserDataGetParams;
import com.samsung.ecom.net.userdata.api.request.UserDataGetRequest;
import com.samsung.ecom.net.userprofile.UserProfileAuthProvider;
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
public class UserDataApiTest {
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        UserDataApiHolder.configure(server.getHostName(), server.getPort());
    }

    @After
    public void tearDown() throws Exception {
        UserProfileAuthProvider.setAccessSecret(null);
        server.shutdown();
    }

    private static String md5Hex(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** Flat object with its keys sorted and no whitespace. */
    private static String sortedJson(JsonObject object) {
        StringBuilder out = new StringBuilder("{");
        for (String key : new TreeSet<>(object.keySet())) {
            // A length above 1 means a pair already follows the opening brace, so every key but
            // the first gets a leading comma.
            if (out.length() > 1) {
                out.append(',');
            }
            out.append('"').append(key).append("\":").append(object.get(key));
        }
        return out.append('}').toString();
    }

    @Test
    public void getUserDataIsSignedWithTheSessionSecretAndUnpacksEachContainer() throws Exception {
        // the access secret a profile login handed out
        UserProfileAuthProvider.setAccessSecret("S");
        UserDataGetRequest request = new UserDataGetRequest(new UserDataGetParams(UserDataTable.WISHLIST, "u1"));
        // The answer reuses request.getId(). The inner data value is a JSON string escaped twice,
        // once for Java and once for JSON, and the request is expected to parse it into
        // container.map.
        server.enqueue(new MockResponse().setBody("{\"id\":" + request.getId() + ",\"result\":{\"status\":true,"
                + "\"data\":[{\"dataid\":\"d1\",\"data\":\"{\\\"map\\\":{\\\"sku\\\":\\\"SM-X1\\\"}}\"}]}}"));

        assertEquals(JsonRpcSendStatus.SUCCESS, request.send());

        UserDataContainer container = request.getResult().getData().get(0);
        assertEquals("d1", container.dataId);
        assertEquals("SM-X1", container.map.get("sku"));
        RecordedRequest recorded = server.takeRequest();
        assertEquals("/", recorded.getPath());
        JsonObject body = JsonParser.parseString(recorded.getBody().readUtf8()).getAsJsonObject();
        assertEquals("getuserdata", body.get("method").getAsString());
        assertEquals("1.0", body.get("apiVersion").getAsString());
        JsonObject params = body.getAsJsonObject("params");
        assertEquals("wishlist", params.get("tablename").getAsString());
        assertEquals("u1", params.get("uuid").getAsString());
        // The signed text joins the request id, the sorted params and the secret "S" with no
        // separators between them.
        assertEquals(md5Hex(request.getId() + sortedJson(params) + "S"), body.get("signature").getAsString());
    }

    @Test
    public void aContainerWithoutDataLeavesTheOthersUnpacked() throws Exception {
        UserProfileAuthProvider.setAccessSecret("S");
        UserDataGetRequest request = new UserDataGetRequest(new UserDataGetParams(UserDataTable.WISHLIST, "u1"));
        // The first container has no data field, yet the test expects the second, at index 1, to
        // be unpacked normally.
        server.enqueue(new MockResponse().setBody("{\"id\":" + request.getId() + ",\"result\":{\"status\":true,"
                + "\"data\":[{\"dataid\":\"d0\"},{\"dataid\":\"d1\",\"data\":\"{\\\"map\\\":{\\\"sku\\\":\\\"SM-X1\\\"}}\"}]}}"));

        assertEquals(JsonRpcSendStatus.SUCCESS, request.send());

        assertEquals("SM-X1", request.getResult().getData().get(1).map.get("sku"));
    }
}
