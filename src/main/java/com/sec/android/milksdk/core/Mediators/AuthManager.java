/*
 * A process-wide hub: auth results are pushed in through the notify methods and fanned out to
 * every registered EcomMediatorListener in registration order. Terms-and-conditions fetches go out
 * as bus requests tagged with their transaction id, and only answers to ids this instance sent
 * reach the TnC listeners. Product-page listeners are adapted into TnC listeners through a map, so
 * they can be removed later by the same object.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecomm.api.krypton.model.KryptonGetProductsByCreditLineResponsePayload;
import com.samsung.ecomm.api.krypton.model.KryptonTnCResponse;
import com.sec.android.milksdk.core.net.krypton.event.KryptonTermsAndConditionRequestEvent;
import com.sec.android.milksdk.core.net.krypton.event.KryptonTermsAndConditionResponseEvent;
import com.sec.android.milksdk.core.platform.EventBus2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the auth listeners of the app (the auth component first) what the auth backend answered:
 * the token result, the API versions and the minimum app version, and the credit-line products.
 * It also fetches terms and conditions of a kind ("buy_back", ...) from the catalogue server (through
 * KryptonComponent on the bus) for its TnC listeners, on the main thread.
 */
public class AuthManager {

    /**
     * Made eagerly when the class loads, so getInstance needs no lock.
     */
    private static final AuthManager instance = new AuthManager();

    /**
     * Copy-on-write lists let a listener add or remove listeners during a callback without
     * breaking the loop in progress.
     */
    private final List<EcomMediatorListener> listeners = new CopyOnWriteArrayList<>();
    private final List<TnCListener> tncListeners = new CopyOnWriteArrayList<>();
    /**
     * Transaction ids of requests sent and not yet answered; a concurrent set, since requestTnC
     * and onTnC may run on different threads.
     */
    private final Set<Long> pendingTnC = ConcurrentHashMap.newKeySet();
    private final EventBus2 bus = new EventBus2();

    /** The ecom and radon API versions the backend speaks. */
    public static class ApiVersions {
        public String ecomVersion;
        public String radonVersion;
    }

    public interface EcomMediatorListener {
        void onAuthTokenResult(String result, Long apiName);

        void onGetAPIVersionEventSuccess(ApiVersions result, int code, Long apiName);

        void onGetProductsByCreditLineSuccess(KryptonGetProductsByCreditLineResponsePayload result, Long apiName);
    }

    public interface TnCListener {
        void onTnCResponse(List<KryptonTnCResponse> list);

        /** errorSource: the HTTP code, or -1 when the server could not be reached. */
        void onError(int errorSource, String errorType, String errorMessage);
    }

    public static AuthManager getInstance() {
        return instance;
    }

    public void addListener(EcomMediatorListener listener) {
        // contains-then-add keeps each listener once; a second add of the same object does
        // nothing.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(EcomMediatorListener listener) {
        listeners.remove(listener);
    }

    public void notifyAuthTokenResult(String result, Long apiName) {
        for (EcomMediatorListener listener : listeners) {
            listener.onAuthTokenResult(result, apiName);
        }
    }

    /** minVersion: the lowest app version code the backend still serves. */
    public void notifyApiVersions(ApiVersions result, int minVersion, Long apiName) {
        // minVersion is handed on in the listener's code parameter.
        for (EcomMediatorListener listener : listeners) {
            listener.onGetAPIVersionEventSuccess(result, minVersion, apiName);
        }
    }

    public void addListener(TnCListener listener) {
        if (!tncListeners.contains(listener)) {
            tncListeners.add(listener);
        }
    }

    public void removeListener(TnCListener listener) {
        tncListeners.remove(listener);
    }

    /** Asks the catalogue server for the terms of this kind; the TnC listeners hear the answer. */
    public void requestTnC(String type) {
        // Registers before posting, so this object is subscribed when the answer arrives.
        bus.register(this);
        KryptonTermsAndConditionRequestEvent request = new KryptonTermsAndConditionRequestEvent();
        request.type = type;
        // The id is stored before the post, so even an answer delivered at once finds it.
        pendingTnC.add(request.getTransactionId());
        bus.post(request);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTnC(KryptonTermsAndConditionResponseEvent event) {
        // remove returns false for ids not sent here or already answered, so foreign or duplicate
        // answers are dropped.
        if (!pendingTnC.remove(event.getTransactionId())) {
            return;
        }
        for (TnCListener listener : tncListeners) {
            if (event.response != null && event.response.error == null) {
                listener.onTnCResponse(event.response.result);
            } else {
                // Example: no response gives onError(-1, "tnc", null); a response whose error has
                // code 404 gives that code and the error's message.
                listener.onError(event.response == null ? -1 : event.response.error.code, "tnc",
                        event.response == null ? null : event.response.error.message);
            }
        }
    }

    /** Screens that follow the sign-in state (the old product page). */
    public interface Listener {
    }

    /**
     * Maps each product-page listener to its adapter so removeListener(Listener) can find and drop
     * the same adapter.
     */
    private final java.util.Map<Listener, TnCListener> pageListeners = new ConcurrentHashMap<>();

    /** Such a screen hears the terms it fetches (fetchOffering) as a ProductDataListener, their errors as a MediatorListener. */
    public void addListener(Listener listener) {
        // Listeners that are not ProductDataListeners, or are already added, are ignored.
        if (!(listener instanceof ProductDataListener) || pageListeners.containsKey(listener)) {
            return;
        }
        TnCListener tncListener = new TnCListener() {
            @Override
            public void onTnCResponse(List<KryptonTnCResponse> list) {
                ((ProductDataListener) listener).onTnCLoaded(list);
            }

            @Override
            public void onError(int errorSource, String errorType, String errorMessage) {
                // Errors reach the page only if it is also a MediatorListener; otherwise they are
                // dropped.
                if (listener instanceof MediatorListener) {
                    ((MediatorListener) listener).onRequestError(errorSource, errorType, errorMessage);
                }
            }
        };
        // The adapter is recorded in the map before it is added, pairing it with its page.
        pageListeners.put(listener, tncListener);
        addListener(tncListener);
    }

    public void removeListener(Listener listener) {
        // A page never added gives null, and nothing is removed.
        TnCListener tncListener = pageListeners.remove(listener);
        if (tncListener != null) {
            removeListener(tncListener);
        }
    }

    /** The product page's name for {@link #requestTnC}: the terms of an offering ("buy_back"). */
    public void fetchOffering(String type) {
        // Same request path as requestTnC, so the answer reaches every TnC listener, not only the
        // calling page.
        requestTnC(type);
    }

    /** Screens that wait for the promo coupons a redemption asks for. */
    public interface AuthListener {
        default void onCouponsLoaded(com.samsung.ecomm.api.krypton.model.KryptonGetPromoCouponResponse response) {
        }

        default void onCouponsError(int errorCode, String message, String detail) {
        }
    }

    private final List<AuthListener> authListeners = new CopyOnWriteArrayList<>();

    public void registerListener(AuthListener listener) {
        // Same once-only rule as the other listener lists.
        if (!authListeners.contains(listener)) {
            authListeners.add(listener);
        }
    }

    public void unregisterListener(AuthListener listener) {
        authListeners.remove(listener);
    }
}
