/*
 * Tests StartClientComponent. On a StartClientRequestEvent it fetches client config from the
 * start-client endpoint and answers with a StartClientResponseEvent that has the same transaction
 * id. setUp points that endpoint at a MockWebServer and clears EcomServerConfig.overridden, and
 * the success tests point it at the stub instead. The tests check three things: a good fetch sets
 * the ecom server fields and stores the config, a request posted before the component registers is
 * still answered, and a 503 gives an error while leaving the ecom server unchanged.
 */
package com.sec.android.milksdk.core.net.startclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.samsung.ecomm.api.krypton.KryptonStartClientEndPoint;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.util.EcomServerConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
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
public class StartClientComponentTest {

    public static class Listener {
        final BlockingQueue<StartClientResponseEvent> responses = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResponse(StartClientResponseEvent event) {
            responses.add(event);
        }
    }

    /**
     * As a JUnit rule, the stub is started and stopped around every test here instead of by hand.
     */
    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private StartClientComponent component;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        KryptonStartClientEndPoint.setStartClientEndPoint(server.url("/").toString());
        // The static flag is cleared before each test, so a value left from an earlier test cannot
        // carry over.
        EcomServerConfig.overridden = false;
        EventBus.getDefault().register(listener);
        component = new StartClientComponent();
        ApplicationHolder.getRegistry().register(component);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        component.unInitialize();
        server.shutdown();
    }

    @Test
    public void requestEventFetchesConfigFromTheStandInAndSetsEcomServer() throws Exception {
        // Replaces the mock server endpoint that setUp configured.
        KryptonStartClientEndPoint.setStartClientEndPoint(stub.url("/"));

        StartClientRequestEvent request = new StartClientRequestEvent();
        new EventBus2().post(request);

        StartClientResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(request.getTransactionId(), response.getTransactionId());
        assertNull(response.response.error);
        // the stand-in's config names the stand-in itself as the ecom server
        assertEquals("127.0.0.1", EcomServerConfig.ecomApiServer);
        assertEquals(stub.port(), EcomServerConfig.ecomApiPort);
        assertEquals(stub.url("/"), EcomServerConfig.carrierActivationUrl);
        // and the fetched config is kept for the components that read it
        assertEquals(stub.port(), ConfigStore.getInstance().getInt("radon_api_port", -1));
    }

    @Test
    public void aRequestPostedBeforeTheComponentRegistersIsAnswered() throws Exception {
        // The component from setUp is removed first, so the request is posted while no
        // StartClientComponent is registered. The answer can only come from the instance
        // registered afterwards.
        component.unInitialize();
        KryptonStartClientEndPoint.setStartClientEndPoint(stub.url("/"));
        StartClientRequestEvent request = new StartClientRequestEvent();
        new EventBus2().post(request);

        component = new StartClientComponent();
        ApplicationHolder.getRegistry().register(component);

        StartClientResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertEquals(request.getTransactionId(), response.getTransactionId());
    }

    @Test
    public void serverErrorGivesErrorAndKeepsEcomServer() throws Exception {
        // Sets a known value before the failing call, so the last assertion can show that a failed
        // fetch leaves it unchanged.
        EcomServerConfig.ecomApiServer = "kept.local";
        // setUp left the endpoint on the mock server, so this 503 is what the request receives.
        server.enqueue(new MockResponse().setResponseCode(503));

        new EventBus2().post(new StartClientRequestEvent());

        StartClientResponseEvent response = listener.responses.poll(10, TimeUnit.SECONDS);
        assertNotNull(response);
        assertNull(response.response.result);
        assertEquals(503, response.response.error.code);
        assertEquals("kept.local", EcomServerConfig.ecomApiServer);
    }
}
