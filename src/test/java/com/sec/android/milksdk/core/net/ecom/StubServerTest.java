package com.sec.android.milksdk.core.net.ecom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomCurrencyUpStream;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddUpstream;
import com.sec.android.milksdk.core.ecomm.event.WishlistUpdatedEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.ConfigStore;
import com.sec.android.milksdk.core.wishlist.WishlistComponent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The wishlist sync of WishlistComponentTest run against stubs/server/StubServer.java (started as a child process). */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {

    public static class Listener {
        final BlockingQueue<WishlistUpdatedEvent> updates = new LinkedBlockingQueue<>();

        @Subscribe
        public void onUpdated(WishlistUpdatedEvent event) {
            updates.add(event);
        }
    }

    private final Listener listener = new Listener();
    private Process server;
    private int port;
    private EcomComponent ecom;
    private WishlistComponent wishlist;

    @Before
    public void setUp() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/server/StubServer.java", String.valueOf(port)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        long deadline = System.currentTimeMillis() + 30000;
        while (true) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException notYet) {
                if (System.currentTimeMillis() > deadline || !server.isAlive()) throw notYet;
                Thread.sleep(100);
            }
        }
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        ConfigStore.getInstance().saveConfig(new JSONObject()
                .put("ecom_api_server", "127.0.0.1").put("ecom_api_port", port));
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "stub-server.db", null);
        AccountManager.saveAccount("a@b.c", "access", "refresh", "user-1", "US", null, null, true, true);
        AuthMediator.getInstance().setAuthToken("jwt-s");
        AuthManager.ApiVersions versions = new AuthManager.ApiVersions();
        versions.ecomVersion = "v3";
        AuthMediator.getInstance().setApiVersions(versions);
        EventBus.getDefault().register(listener);
        ecom = new EcomComponent();
        wishlist = new WishlistComponent();
        ApplicationHolder.getRegistry().register(ecom);
        ApplicationHolder.getRegistry().register(wishlist);
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        ecom.unInitialize();
        wishlist.unInitialize();
        AccountManager.clearCredentials();
        AuthMediator.getInstance().setAuthToken(null);
        server.destroy();
        server.waitFor(10, TimeUnit.SECONDS);
    }

    @Test
    public void localAdditionReachesTheServerAndTheServerListIsStored() throws Exception {
        // an item already on the server's wishlist (added elsewhere)
        assertTrue(call("POST", "[{\"sku_id\":\"SKU-2\"}]").contains("SKU-2"));

        EcomWishlistUpstream item = new EcomWishlistUpstream();
        item.skuId = "SKU-1";
        item.price = new EcomCurrencyUpStream(10.0, EcomCurrencyUpStream.Value.USD);
        WishlistAddUpstream add = new WishlistAddUpstream(1L);
        add.items = Collections.singletonList(item);
        new EventBus2().post(add);

        assertNotNull(listener.updates.poll(20, TimeUnit.SECONDS));
        assertTrue(call("GET", null).contains("\"SKU-1\""));
        DatabaseHelper.getDaoSession().clear();
        Set<String> skus = new HashSet<>();
        for (Wishlist wish : DatabaseHelper.getDaoSession().getWishlistDao().loadAll()) {
            skus.add(wish.getSkuId());
            assertEquals(0, wish.getStatus().intValue());
        }
        assertEquals(new HashSet<>(java.util.Arrays.asList("SKU-1", "SKU-2")), skus);
    }

    private String call(String method, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/v4/identity/wishlists").openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
