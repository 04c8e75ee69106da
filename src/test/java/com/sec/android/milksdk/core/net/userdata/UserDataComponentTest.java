/*
 * Drives UserDataComponent end to end through the event bus. Each test posts a UdbRequest wrapping
 * an input, the component talks to the server named in ConfigStore, and the Listener collects the
 * reply events into blocking queues that the test thread polls. setUp points the user-data host
 * and port at a MockWebServer, registers the listener and the component, then posts a
 * StartClientEvent so the component picks up that address. The insert test repoints the config at
 * a StubServerRule server and posts StartClientEvent again. tearDown undoes the registrations, so
 * a test's subscribers never receive the next test's events.
 */
package com.sec.android.milksdk.core.net.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.model.UserDataTable;
import com.samsung.ecom.net.userdata.api.params.UserDataInsertParams;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.net.userdata.event.UdbGetRecentlyViewedResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbInsertResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbRequest;
import com.sec.android.milksdk.core.net.userdata.event.UdiGetInput;
import com.sec.android.milksdk.core.net.userdata.event.UdiInsertInput;
import com.sec.android.milksdk.core.net.userdata.model.UserDataRecentlyViewed;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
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

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class UserDataComponentTest {

    /**
     * Registered on the default EventBus in setUp. Each handler only enqueues, so the test thread
     * waits with a timed poll instead of depending on which thread delivers the event; the queues
     * are unbounded and keep every reply in arrival order.
     */
    public static class Listener {
        final BlockingQueue<UdbInsertResponse> responses = new LinkedBlockingQueue<>();
        final BlockingQueue<UdbGetRecentlyViewedResponse> gets = new LinkedBlockingQueue<>();

        @Subscribe
        public void onGet(UdbGetRecentlyViewedResponse event) {
            gets.add(event);
        }

        @Subscribe
        public void onResponse(UdbInsertResponse event) {
            responses.add(event);
        }
    }

    /**
     * Replies with the bodies enqueued on it, in order; only the JSON-RPC error test enqueues one.
     */
    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private UserDataComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        // Saved before StartClientEvent is posted, so the client set up on start points at this
        // MockWebServer's host and port.
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("user_data_server", server.getHostName()).put("user_data_port", server.getPort()));
        EventBus.getDefault().register(listener);
        component = new UserDataComponent();
        ApplicationHolder.getRegistry().register(component);
        // Registering the component is not enough on its own: the tests rely on this event to have
        // it set up its client from the saved config before any UdbRequest is posted.
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        // Runs after the listener is unregistered, so events raised while the component shuts down
        // are not queued for the next test.
        component.unInitialize();
        server.shutdown();
    }

    @Test
    public void insertedRowIsKeptByTheStandInAndComesBackOnGet() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            // Replaces the MockWebServer address with the stub's settings, and the repeated
            // StartClientEvent makes the component take them up before the insert is posted.
            ConfigStore.getInstance().saveConfig(stub.config());
            new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));

            // Two rows for uuid-1, added in the order SKU-1 then SKU-2; the get below expects them
            // back in that same order.
            UdiInsertInput insert = UserDataUtil.getInsertRecentlyViewedInput("uuid-1", "viewed", 1000L, Arrays.asList(
                    new UserDataRecentlyViewed(1L, "SKU-1", "10.00"), new UserDataRecentlyViewed(2L, "SKU-2", "20.00")));
            new EventBus2().post(new UdbRequest(insert));
            // poll returns null after 10 seconds with no reply, which assertNotNull then reports
            // as a failure instead of hanging the test.
            UdbInsertResponse inserted = listener.responses.poll(10, TimeUnit.SECONDS);
            assertNotNull(inserted);
            // The response carries the id of the input it answers, which ties this reply to this
            // request.
            assertEquals(insert.getId(), inserted.getRequestId());
            assertNull(inserted.getError());
            assertTrue(inserted.getResult().isStatus());

            // Reads the same uuid-1 from UserDataTable.HISTORY, so the two rows just inserted are
            // what must come back.
            UdiGetInput get = UserDataUtil.getGetInput(UserDataTable.HISTORY, "uuid-1", null, 10);
            new EventBus2().post(new UdbRequest(get));
            UdbGetRecentlyViewedResponse got = listener.gets.poll(10, TimeUnit.SECONDS);
            assertNotNull(got);
            assertEquals(get.getId(), got.getRequestId());
            assertEquals(2, got.recentlyViewedList.size());
            assertEquals("SKU-1", got.recentlyViewedList.get(0).getRecentlyViewedProductSku());
            assertEquals("SKU-2", got.recentlyViewedList.get(1).getRecentlyViewedProductSku());
        } finally {
            // Stopped in finally so the stub server is shut down even when an assertion above
            // fails.
            stub.stop();
        }
    }

    @Test
    public void jsonRpcErrorReachesTheResponse() throws Exception {
        // A JSON-RPC 2.0 body carrying an error object and no result; the MockWebServer returns it
        // whatever the request was.
        server.enqueue(new MockResponse().setBody("{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":-32600,\"message\":\"bad\"}}"));

        // An empty container list is enough, because the reply is fixed by the enqueued body and
        // not by what is sent.
        new EventBus2().post(new UdbRequest(new UdiInsertInput(new UserDataInsertParams(UserDataTable.HISTORY, "uuid-1", new ArrayList<UserDataContainer>()))));

        UdbInsertResponse response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        // The error from the body is surfaced on the response, with no result alongside it.
        assertNull(response.getResult());
        assertNotNull(response.getError());
    }
}
