/*
 * Exercises DbHelper's wishlist rows through the status states that syncing relies on. addWishItem
 * creates rows as WISH_ADD_PENDING, updateWishStatus moves every row in one status to another, and
 * getWishesToBeSynced selects rows by status for conversion into upstream or delete payloads.
 * removeWishItem deletes a row or only marks it, depending on whether it was synced. Server lists
 * are merged through resetWishes and updateWishlist, and each test reads states back through
 * statusOf.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomCurrency;
import com.samsung.ecom.net.ecom.api.model.EcomCurrencyUpStream;
import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The wishlist rows and their sync states, as WishlistComponent drives them. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    private final DbHelper wishes = DbHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "wish-test.db", null);
    }

    private static EcomWishlistUpstream upstream(String sku, double price) {
        EcomWishlistUpstream u = new EcomWishlistUpstream();
        u.skuId = sku;
        // The price is kept on the row, which is why the upstream built from it later carries
        // 799.99.
        u.price = new EcomCurrencyUpStream(price, EcomCurrencyUpStream.Value.USD);
        return u;
    }

    private static Product product(String sku) {
        Product p = new Product();
        p.setProductId(sku);
        return p;
    }

    private int statusOf(String sku) {
        // Clearing the session drops cached entities, so the status comes from the table rather
        // than from an object changed in memory.
        DatabaseHelper.getDaoSession().clear();
        for (Wishlist w : DatabaseHelper.getDaoSession().getWishlistDao().loadAll()) {
            if (sku.equals(w.getSkuId())) {
                return w.getStatus();
            }
        }
        // -1 means no row has this sku; the tests use it to show that a row was deleted rather
        // than marked.
        return -1;
    }

    @Test
    public void addedItemWaitsForSyncAndIsSentWithItsPrice() {
        assertNotNull(wishes.addWishItem(upstream("SM-S918", 799.99)));
        // A second add of the same sku returns null and adds no row, which is why only one
        // upstream is sent below.
        assertNull(wishes.addWishItem(upstream("SM-S918", 799.99)));

        // Rows are moved to WISH_ADD_SENT before they are read back, as in send-then-confirm.
        // Reading WISH_ADD_PENDING afterwards would find nothing, because every pending row has
        // been moved.
        wishes.updateWishStatus(DbHelper.WISH_ADD_PENDING, DbHelper.WISH_ADD_SENT);
        List<EcomWishlistUpstream> sent = wishes.convertWishlistToEcomWishlistUpstreams(wishes.getWishesToBeSynced(DbHelper.WISH_ADD_SENT));

        assertEquals(1, sent.size());
        assertEquals("SM-S918", sent.get(0).skuId);
        assertEquals(799.99, sent.get(0).price.amount, 0.01);
        wishes.updateWishStatus(DbHelper.WISH_ADD_SENT, DbHelper.WISH_SYNCED);
        assertEquals(DbHelper.WISH_SYNCED, statusOf("SM-S918"));
    }

    @Test
    public void removingAnUnsentItemDeletesItButASyncedOneIsMarkedForDeletion() {
        wishes.addWishItem(upstream("SM-SYNCED", 20));
        wishes.updateWishStatus(DbHelper.WISH_ADD_PENDING, DbHelper.WISH_SYNCED);
        wishes.addWishItem(upstream("SM-UNSENT", 10));

        // SM-UNSENT was never synced, so removal deletes its row. SM-SYNCED was synced, so it only
        // changes to WISH_DELETE_PENDING to wait for the server delete. An unknown sku returns
        // false.
        assertTrue(wishes.removeWishItem(product("SM-UNSENT"), DbHelper.WISH_DELETE_PENDING));
        assertTrue(wishes.removeWishItem(product("SM-SYNCED"), DbHelper.WISH_DELETE_PENDING));
        assertFalse(wishes.removeWishItem(product("SM-NONE"), DbHelper.WISH_DELETE_PENDING));

        assertEquals(-1, statusOf("SM-UNSENT"));
        assertEquals(DbHelper.WISH_DELETE_PENDING, statusOf("SM-SYNCED"));
        // Only the marked row remains selectable by WISH_DELETE_PENDING, and the delete payload
        // carries its sku.
        assertEquals("SM-SYNCED", wishes.convertWishlistToDeleteItems(wishes.getWishesToBeSynced(DbHelper.WISH_DELETE_PENDING)).get(0).skuId);
    }

    @Test
    public void addingBackAnItemAwaitingDeletionKeepsOrReaddsIt() {
        wishes.addWishItem(upstream("SM-A", 1));
        wishes.addWishItem(upstream("SM-B", 2));
        wishes.updateWishStatus(DbHelper.WISH_ADD_PENDING, DbHelper.WISH_SYNCED);
        wishes.removeWishItem(product("SM-A"), DbHelper.WISH_DELETE_PENDING);
        wishes.removeWishItem(product("SM-B"), DbHelper.WISH_DELETE_PENDING);
        // SM-A and SM-B now wait as WISH_DELETE_SENT. SM-C is then added and removed while still
        // pending, so its row is deleted outright.
        wishes.updateWishStatus(DbHelper.WISH_DELETE_PENDING, DbHelper.WISH_DELETE_SENT);
        wishes.addWishItem(upstream("SM-C", 3));
        wishes.removeWishItem(product("SM-C"), DbHelper.WISH_DELETE_PENDING);

        // Re-adding SM-B while its delete is in flight returns a row and sets it back to
        // WISH_ADD_PENDING. SM-A is left at WISH_DELETE_SENT.
        assertNotNull(wishes.addWishItem(upstream("SM-B", 2)));

        assertEquals(DbHelper.WISH_DELETE_SENT, statusOf("SM-A"));
        assertEquals(DbHelper.WISH_ADD_PENDING, statusOf("SM-B"));
    }

    @Test
    public void serverListReplacesSyncedRowsButKeepsPendingOnes() {
        wishes.addWishItem(upstream("SM-OLD", 1));
        wishes.updateWishStatus(DbHelper.WISH_ADD_PENDING, DbHelper.WISH_SYNCED);
        wishes.addWishItem(upstream("SM-PENDING", 2));
        EcomWishlist fromServer = new EcomWishlist();
        fromServer.skuId = "SM-NEW";
        fromServer.id = "W-7";
        fromServer.price = new EcomCurrency();
        fromServer.price.amount = 5;
        EcomWishlist alsoPending = new EcomWishlist();
        alsoPending.skuId = "SM-PENDING";

        // Dropping the SYNCED and DELETED rows first leaves only local pending changes, so the
        // server list rebuilds the synced set; SM-OLD therefore disappears.
        wishes.resetWishes(DbHelper.WISH_SYNCED);
        wishes.resetWishes(DbHelper.WISH_DELETED);
        // Of the two server entries only SM-NEW is new, so one row comes back, with server id W-7
        // and status WISH_SYNCED. SM-PENDING already has a pending row, so it keeps
        // WISH_ADD_PENDING and is not returned.
        List<Wishlist> added = wishes.updateWishlist(Arrays.asList(fromServer, alsoPending));

        assertEquals(1, added.size());
        assertEquals("W-7", added.get(0).getServerId());
        assertEquals(-1, statusOf("SM-OLD"));
        assertEquals(DbHelper.WISH_SYNCED, statusOf("SM-NEW"));
        assertEquals(DbHelper.WISH_ADD_PENDING, statusOf("SM-PENDING"));
    }

    @Test
    public void guestRemovalDeletesTheRowOfThatList() {
        // The overload that takes a list id keeps one row per sku and list, so the same sku in two
        // lists makes two rows.
        wishes.addWishItem(product("SM-S918"), "list-1");
        wishes.addWishItem(product("SM-S918"), "list-2");

        // The first removal from list-1 returns the removed row, and the second finds nothing and
        // returns null. The list-2 row stays, which leaves a count of 1.
        assertNotNull(wishes.removeWishItem(product("SM-S918"), "list-1"));
        assertNull(wishes.removeWishItem(product("SM-S918"), "list-1"));
        assertEquals(1, DatabaseHelper.getDaoSession().getWishlistDao().count());
    }
}
