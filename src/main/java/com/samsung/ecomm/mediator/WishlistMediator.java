package com.samsung.ecomm.mediator;

import android.os.Handler;
import android.os.Looper;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddEvent;
import com.sec.android.milksdk.core.ecomm.event.WishlistDeleteEvent;
import com.sec.android.milksdk.core.ecomm.event.WishlistUpdatedEvent;
import com.sec.android.milksdk.core.ecomm.event.WishlistAddProducts;
import com.sec.android.milksdk.core.ecomm.event.WishlistDeleteUpstream;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Screens add products to the wishlist or take them out through this mediator: it hands the
 * request on the bus to WishlistComponent, which changes the wishlist table and syncs it. Nothing
 * is sent before the mediator is registered.
 */
public class WishlistMediator extends BaseManager {

    private static WishlistMediator INSTANCE;

    /** A screen showing the wishlist: reloads it when the wishlist table changed. */
    public interface Listener {
        void onReload();

        void onDataCleared();

        void onLoginStatusChanged(String status);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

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

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void removeProduct(Product product) {
        removeFromWishlist(Collections.singletonList(product));
    }

    /** The wishlist table changed (an add, a delete or a sync): the listeners reload, on the main thread. */
    @Override
    protected void handleEvent(PlatformEvent2 event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Listener listener : listeners) {
                listener.onReload();
            }
        });
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();
        events.add(WishlistAddEvent.class);
        events.add(WishlistDeleteEvent.class);
        events.add(WishlistUpdatedEvent.class);
        return events;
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
