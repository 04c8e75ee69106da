package com.sec.android.milksdk.core.Mediators;

import com.sec.android.milksdk.core.ecomm.event.BaseEvent;
import com.sec.android.milksdk.core.ecomm.event.CartEvent;
import com.sec.android.milksdk.core.ecomm.event.CartRefreshResultEvent;
import com.sec.android.milksdk.core.ecomm.event.RefreshCartRequest;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The cart provider the app registers at start: screens ask it to load the cart and hear the
 * result through CartListener. The request goes on the bus to EcommManager, which refreshes the
 * cart and answers with a CartEvent (success) or a failed CartEvent / CartRefreshResultEvent;
 * only answers to this mediator's own requests reach the listeners.
 */
public class CartMediator extends BaseManager {

    public interface CartListener {
        void onRequestStart();

        void onRefreshCartSuccess(Long requestId, String cartId);

        void onRefreshCartError(Long requestId, String cartId, String errorCode, String errorMessage, int statusCode);
    }

    private final List<CartListener> listeners = new CopyOnWriteArrayList<>();
    private final Set<Long> pending = ConcurrentHashMap.newKeySet();

    public CartMediator() {
        super("CartMediator");
    }

    public void registerListener(CartListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(CartListener listener) {
        listeners.remove(listener);
    }

    /**
     * Loads (refreshes) the cart with this id; a null id is the current cart. The account type and
     * postal code are not part of the refresh request, and editCart only matters to a cart edit.
     * Returns the request id the listeners' answer carries, or null before the mediator is
     * registered (nothing is sent then).
     */
    public Long loadCart(String cartId, String accountType, String postalCode, boolean editCart) {
        if (mEventProcessor == null) {
            return null;
        }
        RefreshCartRequest request = new RefreshCartRequest();
        request.cartId = cartId;
        pending.add(request.getTransactionId());
        for (CartListener listener : listeners) {
            listener.onRequestStart();
        }
        mEventProcessor.post(request);
        return request.getTransactionId();
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        BaseEvent result = (BaseEvent) event;
        if (!pending.remove(result.getTransactionId())) {
            return;
        }
        for (CartListener listener : listeners) {
            if (result.success) {
                listener.onRefreshCartSuccess(result.getTransactionId(), result.getCartId());
            } else {
                listener.onRefreshCartError(result.getTransactionId(), result.getCartId(), result.errorReason,
                        result.errorMsg, result.errorCode == null ? -1 : result.errorCode);
            }
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        List<Class<? extends PlatformEvent2>> events = new ArrayList<>();
        events.add(CartEvent.class);
        events.add(CartRefreshResultEvent.class);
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
