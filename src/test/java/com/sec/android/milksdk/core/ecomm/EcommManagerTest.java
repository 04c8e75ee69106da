package com.sec.android.milksdk.core.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomGetCouponsResponsePayload;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.ecomm.event.CouponsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.GetCouponsRequestEvent;
import com.sec.android.milksdk.core.net.ecom.EcomComponent;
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
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class EcommManagerTest {

    public static class Listener {
        final BlockingQueue<CouponsResultEvent> results = new LinkedBlockingQueue<>();

        @Subscribe
        public void onResult(CouponsResultEvent event) {
            results.add(event);
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final Listener listener = new Listener();
    private EcomComponent component;
    private EcommManager manager;

    @Before
    public void setUp() throws Exception {
        server.start();
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("ecom_api_server", server.getHostName()).put("ecom_api_port", server.getPort()));
        AuthMediator.getInstance().setAuthToken("jwt-1");
        AuthManager.ApiVersions versions = new AuthManager.ApiVersions();
        versions.ecomVersion = "v2";
        AuthMediator.getInstance().setApiVersions(versions);
        EventBus.getDefault().register(listener);
        component = new EcomComponent();
        ApplicationHolder.getRegistry().register(component);
        // the component is started first: the manager would answer start-client with a new cart
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
        manager = new EcommManager(EcommManager.class.getSimpleName());
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        manager.unInitialize();
        component.unInitialize();
        AuthMediator.getInstance().setAuthToken(null);
        server.shutdown();
    }

    @Test
    public void couponsRequestIsAnsweredWithTheServersCoupons() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"coupons\":{\"welcome\":[{}]}}"));

        new EventBus2().post(new GetCouponsRequestEvent());

        CouponsResultEvent result = listener.results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        assertTrue(result.success);
        assertEquals(1, ((EcomGetCouponsResponsePayload) result.coupons).coupons.get("welcome").size());
        RecordedRequest recorded = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", recorded.getMethod());
        assertEquals("/v1/coupons", recorded.getPath());
        assertEquals("jwt-1", recorded.getHeader("x-ecom-jwt"));
    }

    @Test
    public void couponsErrorIsPostedAsFailureWithItsReason() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\":\"bad-request\"}"));

        new EventBus2().post(new GetCouponsRequestEvent());

        CouponsResultEvent result = listener.results.poll(10, TimeUnit.SECONDS);
        assertNotNull(result);
        assertFalse(result.success);
        assertEquals(400, result.errorCode.intValue());
        assertEquals("bad-request", result.errorReason);
        assertEquals(1, server.getRequestCount());
    }
}
