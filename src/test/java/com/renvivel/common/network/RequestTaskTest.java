/*
 * Tests RequestTask against a MockWebServer through a NetworkTaskManager whose session step is a
 * future that is already complete. Each request comes from get(), which pairs an HttpRequest2 for
 * the server URL with a converter that prefixes the body with converted: and adds an X-Test
 * header. The cases are a normal 200, a 304 with no body, and a retry after a read timeout.
 */
package com.renvivel.common.network;

import static org.junit.Assert.assertEquals;

import app.prefs.HttpRequest2;
import com.renvivel.thirdparty.com.google.common.util.concurrent.Futures;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestTaskTest {
    private MockWebServer server;
    private NetworkTaskManager manager;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // the session step completes at once; requests wait for it before they are sent
        manager = new NetworkTaskManager(submitter -> Futures.immediateFuture(null));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private RequestTask.Builder<String> get(String path) {
        final String url = server.url(path).toString();
        // The converter receives the raw body text; for a 304 it receives an empty string, as the
        // second test shows.
        return new RequestTask.Builder<>(() -> new HttpRequest2(url), response -> "converted:" + response)
                .addHeader("X-Test", "1");
    }

    @Test
    public void getRequestRunsOnThePoolAndConvertsTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"a\":1}"));

        // blockingFirst holds the test until the first Response is emitted.
        RequestTask.Response<String> response = get("/list").startWithResponseWrapper(manager, null).blockingFirst();

        assertEquals(200, response.getResponseCode());
        assertEquals("converted:{\"a\":1}", response.getBody());
        assertEquals("1", server.takeRequest().getHeader("X-Test"));
    }

    @Test
    public void notModifiedKeepsTheStatusAndSkipsTheBody() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(304));

        RequestTask.Response<String> response = get("/list").startWithResponseWrapper(manager, null).blockingFirst();

        assertEquals(304, response.getResponseCode());
        // No body was read for the 304, so the converter saw an empty string and returned just
        // converted:.
        assertEquals("converted:", response.getBody());
    }

    @Test
    public void aTimedOutAttemptIsRetriedWithTheNextTimeout() throws Exception {
        // the first attempt runs into its 3000 ms read timeout
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE));
        // A second queued reply answers the retry; two recorded requests show that exactly one
        // retry was sent.
        server.enqueue(new MockResponse().setBody("ok"));

        RequestTask.Response<String> response = get("/retry").startWithResponseWrapper(manager, null).blockingFirst();

        assertEquals("converted:ok", response.getBody());
        assertEquals(2, server.getRequestCount());
    }
}
