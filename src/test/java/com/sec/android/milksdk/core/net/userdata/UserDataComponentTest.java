package com.sec.android.milksdk.core.net.userdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.model.UserDataTable;
import com.samsung.ecom.net.userdata.api.params.UserDataInsertParams;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.net.userdata.event.UdbInsertResponse;
import com.sec.android.milksdk.core.net.userdata.event.UdbRequest;
import com.sec.android.milksdk.core.net.userdata.event.UdiInsertInput;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UserDataComponentTest {

    public static class Listener {
        final BlockingQueue<UdbInsertResponse> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(UdbInsertResponse event) {
            responses.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private UserDataComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("user_data_server", server.getHostName()).put("user_data_port", server.getPort()));
        EventBus.getDefault().register(listener);
        component = new UserDataComponent();
        ApplicationHolder.getRegistry().register(component);
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

    @Test
    public void insertRequestIsSentAndAnswered() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"jsonrpc\":\"2.0\",\"id\":1,\"result\":{\"message\":\"stored\",\"status\":true}}"));

        UdiInsertInput input = new UdiInsertInput(new UserDataInsertParams(UserDataTable.HISTORY, "uuid-1", new ArrayList<UserDataContainer>()));
        new EventBus2().post(new UdbRequest(input));

        UdbInsertResponse response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(input.getId(), response.getRequestId());
        assertNull(response.getError());
        assertEquals("stored", response.getResult().getMessage());
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(recorded.getBody().readUtf8().contains("\"insertuserdata\""));
    }

    @Test
    public void jsonRpcErrorReachesTheResponse() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"jsonrpc\":\"2.0\",\"id\":1,\"error\":{\"code\":-32600,\"message\":\"bad\"}}"));

        new EventBus2().post(new UdbRequest(new UdiInsertInput(new UserDataInsertParams(UserDataTable.HISTORY, "uuid-1", new ArrayList<UserDataContainer>()))));

        UdbInsertResponse response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertNull(response.getResult());
        assertNotNull(response.getError());
    }
}
