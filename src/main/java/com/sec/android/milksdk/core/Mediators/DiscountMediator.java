/*
 * On each applyDiscount call, registers itself on the platform registry and posts an EcbRequest
 * wrapping the payload and the order id. The EcbOrderDiscountApplyResponse then arrives on the
 * bus. handleEvent turns the response's RetroResponseCode into an int status and calls
 * onDiscountApplied for any 2xx status and onDiscountApplyError otherwise. Responses are not
 * matched to requests, so every registered listener hears every discount response that reaches
 * this mediator.
 */
package com.sec.android.milksdk.core.Mediators;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderDiscountApplyPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderDiscountApplyResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderDiscountApplyInput;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Applies a retention discount to an order's line items at the commerce server (instead of a
 * cancel) and tells the listeners how it ended. Registered on the platform at first use.
 */
public class DiscountMediator extends BaseManager {

    private static DiscountMediator INSTANCE;

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        void onDiscountApplied(Long requestId, EcomOrderContainer orderContainer);

        void onDiscountApplyError(Long requestId, String message, String errorMessage, int errorCode);
    }

    public DiscountMediator() {
        super("DiscountMediator");
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DiscountMediator getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DiscountMediator();
        }
        return INSTANCE;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void applyDiscount(EcomOrderDiscountApplyPayload payload, String orderId) {
        // Registration runs on every call and comes before the post, so the mediator is registered
        // for the response before the request goes out.
        ApplicationHolder.getRegistry().register(this);
        mEventProcessor.post(new EcbRequest(new EciOrderDiscountApplyInput(payload, orderId)));
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof EcbOrderDiscountApplyResponse) {
            EcbOrderDiscountApplyResponse response = (EcbOrderDiscountApplyResponse) event;
            RetroResponseCode code = response.getCode();
            // A missing code or statusCode becomes -1, which falls outside 200 to 299 and is
            // reported as an error. For example, 204 counts as applied and 304 as an error.
            int status = code == null || code.statusCode == null ? -1 : code.statusCode;
            for (Listener listener : listeners) {
                if (status >= 200 && status < 300) {
                    listener.onDiscountApplied(response.getRequestId(), response.getResult());
                } else {
                    // Both message fields are null when the response had no code at all.
                    listener.onDiscountApplyError(response.getRequestId(), code == null ? null : code.statusMessage,
                            code == null ? null : code.errorMessage, status);
                }
            }
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        // Only the discount-apply response is heard; nothing else reaches handleEvent.
        return Collections.singletonList(EcbOrderDiscountApplyResponse.class);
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
