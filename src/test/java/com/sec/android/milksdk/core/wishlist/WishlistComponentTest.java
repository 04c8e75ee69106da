/*
 * Runs WishlistComponent and EcomComponent against a StubServerRule server to check how the
 * wishlist syncs. setUp persists the stub config, opens a test database, stores an account, an
 * auth token and an ecom API version, registers both components, and starts their clients. A test
 * posts a WishlistAddUpstream. The listener then receives the fetch reply
 * (EcbIdentityGetWishlistResponse) and WishlistUpdatedEvent, and the test compares the stub's list
 * and the stored Wishlist rows. The second test first points the commerce ports at an unreachable
 * port to show that a failed sync does not block the next one.
 */
package com.sec.android.milksdk.core.wishlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomCurrencyUpStream;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.sec.android.milksdk.StubServerRule;
import com.sec.android.milksdk.core.Mediators.AuthManager;
import com.sec.android.milksdk.core.Mediators.AuthMediator;
import com.sec.android.milksdk.core.db.helpers.DatabaseHelper;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddUpstream;
import com.sec.android.milksdk.core.ecomm.event.WishlistUpdatedEvent;
import com.sec.android.milksdk.core.net.ecom.EcomComponent;
import com.sec.android.milksdk.core.net.ecom.event.EcbIdentityGetWishlistResponse;
import com.sec.android.milksdk.core.net.startclient.event.StartClientEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientRequestEvent;
import com.sec.android.milksdk.core.net.startclient.event.StartClientResponseEvent;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.EventBus2;
import com.sec.android.milksdk.core.util.AccountManager;
import com.sec.android.milksdk.core.util.ConfigStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class WishlistComponentTest {

    /**
     * Two queues: fetched receives every wishlist fetch reply, even a failed one, and updates
     * receives the component's change notifications.
     */
    public static class Listener {
        final BlockingQueue<WishlistUpdatedEvent> updates = new LinkedBlockingQueue<>();
        final BlockingQueue<EcbIdentityGetWishlistResponse> fetched = new LinkedBlockingQueue<>();

        // after the components' own subscribers: the wishlist component has the reply queued first
        @Subscribe(priority = -1)
        public void onFetched(EcbIdentityGetWishlistResponse event) {
            fetched.add(event);
        }

        @Subscribe
        public void onUpdated(WishlistUpdatedEvent event) {
            updates.add(event);
        }
    }

    @Rule
    public final StubServerRule stub = new StubServerRule();
    private final Listener listener = new Listener();
    private EcomComponent ecom;
    private WishlistComponent wishlist;

    @Before
    public void setUp() throws Exception {
        ApplicationHolder.initialize(RuntimeEnvironment.getApplication());
        ConfigStore.init(RuntimeEnvironment.getApplication());
        ConfigStore.getInstance().saveConfig(stub.config());
        // The helper object is not kept; the tests reach the database afterwards through the
        // static DatabaseHelper.getDaoSession().
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "wishlist-component.db", null);
        AccountManager.saveAccount("a@b.c", "access", "refresh", "user-1", "US", null, null, true, true);
        // The same token the tests pass to stub.call, so the component's requests and the direct
        // calls read and write one wishlist on the stub.
        AuthMediator.getInstance().setAuthToken("jwt-w");
        // what the auth component stores after its version call
        AuthManager.ApiVersions versions = new AuthManager.ApiVersions();
        versions.ecomVersion = "v3";
        AuthMediator.getInstance().setApiVersions(versions);
        EventBus.getDefault().register(listener);
        ecom = new EcomComponent();
        wishlist = new WishlistComponent();
        // Both are registered because the test waits on an ecom event,
        // EcbIdentityGetWishlistResponse, as well as on the wishlist component's
        // WishlistUpdatedEvent.
        ApplicationHolder.getRegistry().register(ecom);
        ApplicationHolder.getRegistry().register(wishlist);
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(listener);
        ecom.unInitialize();
        wishlist.unInitialize();
        // Credentials and the token are cleared, so the next test's setUp starts from the values
        // it sets itself.
        AccountManager.clearCredentials();
        AuthMediator.getInstance().setAuthToken(null);
    }

    @Test
    public void localAdditionReachesTheServerAndTheServerListIsStored() throws Exception {
        // an item already on the server's wishlist (added elsewhere)
        assertTrue(stub.call("POST", "/v4/identity/wishlists", "[{\"sku_id\":\"SKU-2\"}]", "jwt-w").contains("SKU-2"));

        EcomWishlistUpstream item = new EcomWishlistUpstream();
        item.skuId = "SKU-1";
        item.price = new EcomCurrencyUpStream(10.0, EcomCurrencyUpStream.Value.USD);
        WishlistAddUpstream add = new WishlistAddUpstream(1L);
        add.items = Collections.singletonList(item);
        // A single local addition of SKU-1. The sync it triggers has to upload SKU-1 and also
        // bring down SKU-2, which only the server holds.
        new EventBus2().post(add);

        // Up to 20 seconds for the sync to finish and report the change.
        assertNotNull(listener.updates.poll(20, TimeUnit.SECONDS));
        assertTrue(stub.call("GET", "/v4/identity/wishlists", null, "jwt-w").contains("\"SKU-1\""));
        // Clearing the greenDAO session drops its cached entities, so loadAll returns what was
        // actually written to the database.
        DatabaseHelper.getDaoSession().clear();
        Map<String, Integer> rows = new HashMap<>();
        for (Wishlist wish : DatabaseHelper.getDaoSession().getWishlistDao().loadAll()) {
            rows.put(wish.getSkuId(), wish.getStatus());
        }
        // Two rows prove that the server's list was stored locally. Both have status 0, one for
        // the locally added SKU-1 and one for SKU-2, which arrived from the server.
        assertEquals(2, rows.size());
        assertEquals(0, rows.get("SKU-1").intValue());
        assertEquals(0, rows.get("SKU-2").intValue());
    }

    @Test
    public void aFailedFetchDoesNotStopTheNextSync() throws Exception {
        // the commerce server can't be reached: the first sync's calls fail
        ConfigStore.getInstance().saveConfig(stub.config().put("ecom_api_port", 1).put("radon_api_port", 1));
        // Restarts the clients with the unreachable ports, so the add below syncs against a server
        // that cannot be reached.
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
        new EventBus2().post(add("SKU-1"));
        // The fetch reply still arrives when the calls fail. Thanks to the listener's priority,
        // the wishlist component has already handled it by the time this poll returns.
        assertNotNull(listener.fetched.poll(20, TimeUnit.SECONDS));

        // The working config is restored and the clients are restarted before the second addition.
        ConfigStore.getInstance().saveConfig(stub.config());
        new EventBus2().post(new StartClientEvent(new StartClientResponseEvent(new StartClientRequestEvent())));
        new EventBus2().post(add("SKU-2"));

        assertNotNull(listener.updates.poll(20, TimeUnit.SECONDS));
        String list = stub.call("GET", "/v4/identity/wishlists", null, "jwt-w");
        // SKU-1, whose first sync failed, reaches the server together with SKU-2, so the failed
        // attempt left it pending instead of losing it.
        assertTrue(list.contains("\"SKU-1\"") && list.contains("\"SKU-2\""));
    }

    /**
     * A one-item addition of the given SKU at 10.0 USD, built the same way as in the first test.
     */
    private static WishlistAddUpstream add(String sku) {
        EcomWishlistUpstream item = new EcomWishlistUpstream();
        item.skuId = sku;
        item.price = new EcomCurrencyUpStream(10.0, EcomCurrencyUpStream.Value.USD);
        WishlistAddUpstream add = new WishlistAddUpstream(1L);
        add.items = Collections.singletonList(item);
        return add;
    }
}
