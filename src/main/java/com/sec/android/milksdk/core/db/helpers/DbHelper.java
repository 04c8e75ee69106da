/*
 * Keeps the local wishlist and tracks each row's sync state with the server through the status
 * codes. Adds and removals change a row's status rather than calling the server. The sync code
 * then lists rows by status, moves them to the "sent" states, and turns them into upstream add or
 * delete items. updateWishlist merges the server's list back into the table, and resetWishes
 * deletes rows in a given state. Every write is synchronized on the single instance, so status
 * changes do not interleave.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.samsung.ecom.net.ecom.api.model.EcomWishlist;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistDelete;
import com.samsung.ecom.net.ecom.api.model.EcomWishlistUpstream;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Currency;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;
import com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The local wishlist and its sync state with the identity API. Each row carries a status:
 * 0 on the server, 1 added locally (to send), 2 add being sent, 3 removed locally (to send),
 * 4 removal being sent, 5 removal confirmed.
 */
public class DbHelper extends HelperBase {

    public static final int WISH_SYNCED = 0;
    public static final int WISH_ADD_PENDING = 1;
    public static final int WISH_ADD_SENT = 2;
    public static final int WISH_DELETE_PENDING = 3;
    public static final int WISH_DELETE_SENT = 4;
    public static final int WISH_DELETED = 5;

    /**
     * Lazily created and shared, so the synchronized methods all lock the same object.
     */
    private static DbHelper instance;

    public static synchronized DbHelper getInstance() {
        if (instance == null) {
            instance = new DbHelper();
        }
        return instance;
    }

    /**
     * The wishlist table has no getter in DatabaseHelper, so it is taken from the session.
     */
    private WishlistDao dao() {
        return DatabaseHelper.getDaoSession().getWishlistDao();
    }

    private Wishlist findWish(String skuId, String listId) {
        QueryBuilder<Wishlist> qb = dao().queryBuilder().where(WishlistDao.Properties.SkuId.eq(skuId));
        // A null listId matches rows with no list through isNull. eq(null) would not match them in
        // SQL.
        qb.where(listId == null ? WishlistDao.Properties.ListId.isNull() : WishlistDao.Properties.ListId.eq(listId));
        List<Wishlist> found = qb.limit(1).list();
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Adds the SKU to the list (status 1). Null when the SKU is already in the list. A row whose
     * removal was not sent yet is simply kept (status 0 again); one whose removal went out is
     * added again (status 1).
     */
    private synchronized Wishlist addWish(String skuId, Float price, String listId) {
        if (skuId == null) {
            return null;
        }
        // A null price is stored as is. A new row starts at status 1 with no currency, server id
        // or dates; updateWishlist fills those for server rows.
        Wishlist wish = findWish(skuId, listId);
        if (wish == null) {
            wish = new Wishlist(null, skuId, listId, WISH_ADD_PENDING, price, null, null, null, null, null);
            dao().insert(wish);
            return wish;
        }
        // A row with no status counts as synced. For example, status 3 goes back to 0, because the
        // removal never left the device; status 4 goes to 1 and is queued again.
        int status = wish.getStatus() != null ? wish.getStatus() : WISH_SYNCED;
        if (status == WISH_DELETE_PENDING) {
            wish.setStatus(WISH_SYNCED);
        } else if (status == WISH_DELETE_SENT || status == WISH_DELETED) {
            wish.setStatus(WISH_ADD_PENDING);
        } else {
            // Status 0, 1 or 2 means the SKU is already wanted, so nothing is written and null
            // tells the caller so.
            return null;
        }
        // On a re-add, the price is replaced even when the new one is null.
        wish.setPrice(price);
        dao().update(wish);
        return wish;
    }

    public Wishlist addWishItem(EcomWishlistUpstream upstream) {
        return addWishItem(upstream, null);
    }

    public Wishlist addWishItem(EcomWishlistUpstream upstream, String listId) {
        // A missing price or amount gives a null price, which addWish stores unchanged.
        Float price = upstream.price != null && upstream.price.amount != null ? upstream.price.amount.floatValue() : null;
        return addWish(upstream.skuId, price, listId);
    }

    public Wishlist addWishItem(Product product) {
        return addWishItem(product, null);
    }

    public Wishlist addWishItem(Product product, String listId) {
        return addWish(product.getProductId(), getProductPrice(product), listId);
    }

    /**
     * Signed-in removal: a row never sent to the server is deleted; a row on the server gets the
     * status reason (3, to be sent). False when the product has no live row.
     */
    public synchronized boolean removeWishItem(Product product, int reason) {
        // Looks at the SKU's rows in all lists, not just one list.
        List<Wishlist> wishes = dao().queryBuilder().where(WishlistDao.Properties.SkuId.eq(product.getProductId())).list();
        boolean removed = false;
        for (Wishlist wish : wishes) {
            int status = wish.getStatus() != null ? wish.getStatus() : WISH_SYNCED;
            // A row that was never sent just disappears, so no delete ever reaches the server for
            // it.
            if (status == WISH_ADD_PENDING) {
                dao().delete(wish);
                removed = true;
            } else if (status == WISH_SYNCED || status == WISH_ADD_SENT) {
                wish.setStatus(reason);
                dao().update(wish);
                removed = true;
            }
        }
        return removed;
    }

    /** Guest removal: deletes the product's row of the list; the deleted row, or null. */
    public synchronized Wishlist removeWishItem(Product product, String listId) {
        // Deletes whatever status the row has, so nothing about this removal is ever sent.
        Wishlist wish = findWish(product.getProductId(), listId);
        if (wish != null) {
            dao().delete(wish);
        }
        return wish;
    }

    /** Moves every row with status from to status to. */
    public synchronized void updateWishStatus(int from, int to) {
        // Typically moves the pending rows to their sent state before a request, for example 1 to
        // 2 or 3 to 4. A status with no rows writes nothing.
        List<Wishlist> wishes = getWishesToBeSynced(from);
        for (Wishlist wish : wishes) {
            wish.setStatus(to);
        }
        dao().updateInTx(wishes);
    }

    public List<Wishlist> getWishesToBeSynced(int status) {
        return dao().queryBuilder().where(WishlistDao.Properties.Status.eq(status)).list();
    }

    /** Deletes the rows with the status. */
    public synchronized void resetWishes(int status) {
        // The bulk delete leaves deleted rows in greenDAO's identity scope, so detachAll follows
        // to keep later queries from returning them.
        dao().queryBuilder().where(WishlistDao.Properties.Status.eq(status)).buildDelete().executeDeleteWithoutDetachingEntities();
        dao().detachAll();
    }

    /**
     * Stores the server's wishlist items as synced rows. SKUs that still have a local row (a
     * change not yet synced) keep that row. Returns the rows added.
     */
    public synchronized List<Wishlist> updateWishlist(List<EcomWishlist> items) {
        List<Wishlist> added = new ArrayList<>();
        for (EcomWishlist item : items) {
            // Skips null items and any SKU that already has a row in any list and any status, so a
            // pending local change is never overwritten. items must not be null.
            if (item == null || item.skuId == null
                    || !dao().queryBuilder().where(WishlistDao.Properties.SkuId.eq(item.skuId)).list().isEmpty()) {
                continue;
            }
            Float price = item.price != null && item.price.amount != null ? item.price.amount.floatValue() : null;
            // The currency is stored by its enum name.
            String currency = item.price != null && item.price.currency != null ? item.price.currency.name() : null;
            // Server items are stored with no list id and status 0, together with the server's id,
            // identity id and dates.
            Wishlist wish = new Wishlist(null, item.skuId, null, WISH_SYNCED, price, currency, item.id,
                    item.identityId, item.createdDate, item.modifiedDate);
            dao().insert(wish);
            added.add(wish);
        }
        return added;
    }

    /** The rows as add items for the identity API (SKU and price). */
    public List<EcomWishlistUpstream> convertWishlistToEcomWishlistUpstreams(List<Wishlist> wishes) {
        List<EcomWishlistUpstream> upstreams = new ArrayList<>();
        for (Wishlist wish : wishes) {
            EcomWishlistUpstream upstream = new EcomWishlistUpstream();
            upstream.skuId = wish.getSkuId();
            if (wish.getPrice() != null) {
                // Only the price is carried over; a null price leaves upstream.price unset.
                upstream.price = toEcomCurrencyUpStream(new Currency(null, wish.getPrice(), null));
            }
            upstreams.add(upstream);
        }
        return upstreams;
    }

    /** The rows as delete items for the identity API. */
    public List<EcomWishlistDelete> convertWishlistToDeleteItems(List<Wishlist> wishes) {
        List<EcomWishlistDelete> items = new ArrayList<>();
        for (Wishlist wish : wishes) {
            EcomWishlistDelete item = new EcomWishlistDelete();
            // Only the SKU is sent, whatever list or server id the row has.
            item.skuId = wish.getSkuId();
            items.add(item);
        }
        return items;
    }
}
