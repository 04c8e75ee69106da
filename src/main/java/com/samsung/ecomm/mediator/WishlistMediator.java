package com.samsung.ecomm.mediator;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddProducts;
import com.sec.android.milksdk.core.ecomm.event.WishlistDeleteUpstream;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.List;

/**
 * Screens add products to the wishlist or take them out through this mediator: it hands the
 * request on the bus to WishlistComponent, which changes the wishlist table and syncs it. Nothing
 * is sent before the mediator is registered.
 */
public class WishlistMediator extends BaseManager {

    private static WishlistMediator INSTANCE;

    private WishlistMediator() {
        super("WishlistMediator");
    }

    public static synchronized WishlistMediator getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new WishlistMediator();
        }
        return INSTANCE;
    }

    public void addToWishlist(List<Product> products) {
        if (mEventProcessor != null) {
            WishlistAddProducts request = new WishlistAddProducts(System.currentTimeMillis());
            request.items = products;
            mEventProcessor.post(request);
        }
    }

    public void removeFromWishlist(List<Product> products) {
        if (mEventProcessor != null) {
            WishlistDeleteUpstream request = new WishlistDeleteUpstream(System.currentTimeMillis());
            request.items = products;
            mEventProcessor.post(request);
        }
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        return null;
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerSignals() {
        return null;
    }

    @Override
    public boolean onInitialize() {
        return true;
    }
}
