/*
 * Tests SSOApiComponent's EPP validation. Unlike the other setUps, this one never creates the
 * component: each test saves its server config first and then creates and registers the component.
 * tearDown uninitializes whichever instance the test made, so every test has to assign the
 * component field. One test enrolls a member in the stub and checks that only that uid comes back
 * verified. The other test shows that a request posted before any server is configured is held
 * until config is saved and a StartClientEvent is posted, and then it goes to the MockWebServer.
 */
package com.sec.android.milksdk.core.net.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.net.sso.event.SSOValidateEPPRequestEvent;
import com.sec.android.milksdk.core.net.sso.event.SSOValidateEPPResponseEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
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

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SSOApiComponentTest {

    public static class Listener {
        final BlockingQueue<SSOValidateEPPResponseEvent> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(SSOValidateEPPResponseEvent event) {
            responses.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private SSOApiComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

    /**
     * Writes the mock server's host and port as the SSO server. It is called only after a request
     * is already pending.
     */
    private void configureServer() throws Exception {
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("sso_api_server", server.getHostName()).put("sso_api_port", server.getPort()));
    }

    @Test
    public void onlyAnEnrolledEppMemberIsVerified() throws Exception {
        StubServerRule stub = new StubServerRule();
        stub.start();
        try {
            ConfigStore.getInstance().saveConfig(stub.config());
            component = new SSOApiComponent();
            ApplicationHolder.getRegistry().register(component);
            // the employer enrols user-1 (the app never does this itself)
            stub.call("POST", "/stub/epp-members", "{\"app\":\"shop\",\"uid\":\"user-1\"}", null);

            assertTrue(validate("user-1", "tag-1").response.result.isEppVerified());
            assertFalse(validate("user-2", "tag-2").response.result.isEppVerified());
        } finally {
            stub.stop();
        }
    }

    /**
     * Sends a validation for app shop and waits up to 10 seconds. It checks that the response has
     * the same transaction id, echoes the tag and has code 200, then returns the response so the
     * caller can check the verified flag.
     */
    private SSOValidateEPPResponseEvent validate(String uid, String tag) throws InterruptedException {
        SSOValidateEPPRequestEvent request = new SSOValidateEPPRequestEvent();
        request.app = "shop";
        request.uid = uid;
        request.tag = tag;
        new EventBus2().post(request);
        SSOValidateEPPResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(request.getTransactionId(), response.getTransactionId());
        assertEquals(tag, response.tag);
        assertEquals(200, response.response.code);
        return response;
    }

    @Test
    public void eventsWaitForStartClientWhenNoServerIsConfigured() throws Exception {
        ConfigStore.getInstance().saveConfig(new JSONObject().put("sso_api_server", ""));
        component = new SSOApiComponent();
        ApplicationHolder.getRegistry().register(component);
        // The body is queued now but served only when the held request is finally sent.
        server.enqueue(new MockResponse().setBody("{\"epp_verified\":false}"));

        SSOValidateEPPRequestEvent request = new SSOValidateEPPRequestEvent();
        request.app = "shop";
        request.uid = "user-2";
        new EventBus2().post(request);
        // A null after 500 ms shows the request is held, neither answered nor failed.
        assertEquals(null, listener.responses.poll(500, TimeUnit.MILLISECONDS));

        // The config is saved before the StartClientEvent is posted, so the mock server's host and
        // port are in ConfigStore when the held request is released.
        configureServer();
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));

        SSOValidateEPPResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(request.getTransactionId(), response.getTransactionId());
        // Confirms that the held request reached the mock server carrying the original uid in its
        // path.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("uid=user-2"));
    }
}
