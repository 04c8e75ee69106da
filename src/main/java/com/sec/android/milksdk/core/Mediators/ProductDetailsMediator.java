/*
 * Posts product and exchange requests on its own EventBus2 and receives the results through four
 * @Subscribe methods that run on the main thread. Each send registers the mediator with the bus
 * and records the request's transaction id in pending. A handler acts only on a result whose id it
 * can remove from pending, so each request is answered at most once and results of requests sent
 * elsewhere are ignored. An answer goes to every registered listener of the matching type, not
 * only to the one that made the request.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomExchangeResponsePayload;
import com.sec.android.milksdk.core.ecomm.event.ExchangeResultEvent;
import com.sec.android.milksdk.core.ecomm.event.ExchangeTransactionRequest;
import com.sec.android.milksdk.core.ecomm.event.ExchangeTransactionResultEvent;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductsGfeRequest;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductsRequest;
import com.sec.android.milksdk.core.ecomm.event.SyndicateProductsResultEvent;
import com.sec.android.milksdk.core.ecomm.event.SyndicateResultEvent;
import com.sec.android.milksdk.core.platform.EventBus2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The old product page's product requests: the syndicated products of a list of skus (their offers,
 * finance and buy-back products) and the exchange quote of a device, sent on the bus to EcommManager.
 * Listeners hear the answers to their own requests (SyndicateListener, ExchangeListener) on the main thread.
 */
public class ProductDetailsMediator {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ProductDetailsMediator instance = new ProductDetailsMediator();

    /**
     * Copy-on-write, so handlers iterate a snapshot while listeners are added or removed.
     */
    private final List<MediatorListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Transaction ids sent by this mediator and not yet answered.
     */
    private final Set<Long> pending = ConcurrentHashMap.newKeySet();
    private final EventBus2 bus = new EventBus2();

    public static ProductDetailsMediator getInstance() {
        return instance;
    }

    public void addListener(MediatorListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MediatorListener listener) {
        listeners.remove(listener);
    }

    public void requestProducts(List<String> skus) {
        SyndicateProductsRequest request = new SyndicateProductsRequest();
        // The skus are copied, so later changes to the caller's list do not alter the request. A
        // null list throws NullPointerException here.
        request.sku = new ArrayList<>(skus);
        send(request.getTransactionId(), request);
    }

    /** The signed-in (or guest) user's products, with live finance info when asked. */
    public void requestProductsForAccount(List<String> skus, boolean liveFinanceInfo) {
        SyndicateProductsGfeRequest request = new SyndicateProductsGfeRequest();
        request.sku = new ArrayList<>(skus);
        request.liveFinanceInfo = liveFinanceInfo;
        send(request.getTransactionId(), request);
    }

    /** The exchange quote of the device (its model) in the condition picked; category, brand and price name the device on the page. */
    public void requestExchangeQuote(String categoryId, String brandId, String price, String modelId, String conditionId) {
        ExchangeTransactionRequest request = new ExchangeTransactionRequest();
        // The model goes out as deviceId and the condition as offerId.
        request.deviceId = modelId;
        request.offerId = conditionId;
        send(request.getTransactionId(), request);
    }

    private void send(Long transactionId, Object request) {
        // Registration comes before posting, so the subscriber methods are in place when the
        // result event is posted back. It runs on every send.
        bus.register(this);
        // The id is added before post, so a result delivered during post still finds its id
        // pending.
        pending.add(transactionId);
        bus.post(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyndicate(SyndicateResultEvent event) {
        // remove both tests and consumes the id, so a duplicate result event for the same
        // transaction is dropped.
        if (!pending.remove(event.getTransactionId())) {
            return;
        }
        for (MediatorListener listener : listeners) {
            if (listener instanceof SyndicateListener) {
                ((SyndicateListener) listener).onSyndicateResponse(event.products);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyndicateFailed(SyndicateProductsResultEvent event) {
        if (!pending.remove(event.getTransactionId())) {
            return;
        }
        for (MediatorListener listener : listeners) {
            if (listener instanceof SyndicateListener) {
                ((SyndicateListener) listener).onSyndicateError(event.errorMsg,
                        event.errorCode == null ? -1 : event.errorCode, event.getTransactionId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchange(ExchangeResultEvent event) {
        if (!pending.remove(event.getTransactionId())) {
            return;
        }
        for (MediatorListener listener : listeners) {
            // A result that is not an EcomExchangeResponsePayload, including null, has already
            // used up its pending id, so no ExchangeListener hears anything for that request.
            if (listener instanceof ExchangeListener && event.result instanceof EcomExchangeResponsePayload) {
                ((ExchangeListener) listener).onExchangeResponse((EcomExchangeResponsePayload) event.result);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeFailed(ExchangeTransactionResultEvent event) {
        if (!pending.remove(event.getTransactionId())) {
            return;
        }
        for (MediatorListener listener : listeners) {
            if (listener instanceof ExchangeListener) {
                ((ExchangeListener) listener).onExchangeError(event.errorMsg,
                        event.errorCode == null ? -1 : event.errorCode, event.getTransactionId());
            }
        }
    }
}
