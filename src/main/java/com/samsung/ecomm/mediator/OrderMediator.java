/*
 * A lazily created singleton bus manager. fetchOrder, fetchOrders and submitCancel each register
 * it with the platform registry and post a request. Answers come back in handleEvent. Single-order
 * results go to every Listener, the order list goes to the pending OrdersCallbacks, and cancel
 * outcomes go to every Listener as a success flag plus a message.
 */
package com.samsung.ecomm.mediator;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainerSearch;
import com.samsung.ecom.net.ecom.api.model.EcomOrderRefundResult;
import com.samsung.ecom.net.radon.api.model.RadonDateRange;
import com.samsung.ecom.net.radon.api.model.RadonDeliveryDatesAPIResultPayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Subscription;
import com.samsung.ecom.net.ecom.api.model.EcomOrderResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderCancelLineItemResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetAllResponse;
import com.sec.android.milksdk.core.net.ecom.event.EcbOrderGetResponse;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetAllInput;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderGetInput;
import com.sec.android.milksdk.core.net.ecom.event.EcbRequest;
import com.sec.android.milksdk.core.net.ecom.event.EciOrderCancelLineItemInput;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.core.platform.BaseManager;
import com.sec.android.milksdk.core.platform.PlatformEvent2;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The screens' way to the user's orders: a line-item cancel goes on the bus to the commerce
 * component, and its answer comes back to the listeners. Registered on the platform at first use.
 */
public class OrderMediator extends BaseManager {

    /**
     * Created on the first getInstance call and kept for the process.
     */
    private static OrderMediator INSTANCE;

    /**
     * Copy-on-write, so delivery can loop while screens add or remove themselves.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    /** The order screens' callbacks; a cancel ends in {@link #onOrderCancelResult}. */
    public interface Listener {
        void updateOrderStatusReturn(boolean b, String eciId, String errorMessage, String lineItemId, String itemStatus, String email, String phoneNumber, String sapCustomerId, String uuid, EcomOrderContainer orderContainer);

        /**
         * Of this interface, handleEvent calls only onOrderReceived, onOrderFetchError and
         * onOrderCancelResult.
         */
        void onOrderReceived(Long requestId, EcomOrderContainer requestPayload);

        void onOrderUpdated(Long requestId, EcomOrderContainer responsePayload);

        void onOrderSearchResult(Long requestId, EcomOrderContainerSearch responsePayload, String orderId);

        void onOrderRefundResult(Long requestId, EcomOrderRefundResult responsePayload);

        void onDeliveryDatesReceived(Long requestId, RadonDeliveryDatesAPIResultPayload responsePayload, RadonDateRange dateRange);

        void refresh();

        void onOrderStatusChanged(String id, String status, int orderStatus, long creationDate);

        void onPaymentStatusChanged(String id, String status, int paymentStatus, String message);

        void onNotificationStatusChanged(String id, String status, int notificationsLeft, String phoneNumber, String emailId);

        void onOrderFetchError(Long requestId, String successMessage, String errorMessage, int errorCode);

        void onOrderSearchError(Long requestId, String successMessage, String errorMessage, int errorCode);

        void onDeliveryDatesError(Long requestId, String successMessage, String errorMessage, int errorCode);

        void onOrderUpdateError(Long requestId, String successMessage, String errorMessage, int errorCode);

        void onOrderRefundError(Long requestId, String successMessage, String errorMessage, int errorCode);

        void onOrderCancelResult(boolean success, String errorMessage);

        void onOrderResponse(EcomOrderResponse responsePayload, long requestId);

        void updateOrderSubscriptionStatus(boolean isSuccess, String responseCode);

        void onSubscriptionsReceived(List<Subscription> subscriptionList, long requestId);

        void onPurchaseOrdersReceived(List<PurchaseOrder> purchaseOrderList);

        void updateStatus(String id, String status);
    }

    public OrderMediator() {
        super("OrderMediator");
    }

    /**
     * synchronized so that two first callers cannot create two instances.
     */
    public static synchronized OrderMediator getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OrderMediator();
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

    /** The order list's answer: the user's orders, or null and the server's message. */
    public interface OrdersCallback {
        void onOrders(List<EcomOrderContainer> orders, String errorMessage);
    }

    /**
     * Callbacks waiting for the next order-list answer; each is removed as soon as it is served.
     */
    private final List<OrdersCallback> ordersCallbacks = new CopyOnWriteArrayList<>();

    /** Fetches one order; the listeners get it in onOrderReceived, or onOrderFetchError. */
    public void fetchOrder(String orderId) {
        // Registration happens before the post, on every call.
        ApplicationHolder.getRegistry().register(this);
        // The response is not tied to this call: every listener hears the next single-order
        // answer.
        mEventProcessor.post(new EcbRequest(new EciOrderGetInput(orderId)));
    }

    /** Fetches the signed-in user's orders for the callback (once). */
    public void fetchOrders(OrdersCallback callback) {
        // Added before posting so the answer finds it. Several calls made before one answer are
        // all served by that first answer.
        ordersCallbacks.add(callback);
        ApplicationHolder.getRegistry().register(this);
        mEventProcessor.post(new EcbRequest(new EciOrderGetAllInput()));
    }

    /** Cancels the order's line item (or the whole order, as the payload says) at the commerce server. */
    public void submitCancel(EciOrderCancelLineItemInput input) {
        ApplicationHolder.getRegistry().register(this);
        mEventProcessor.post(new EcbRequest(input));
    }

    @Override
    protected void handleEvent(PlatformEvent2 event) {
        if (event instanceof EcbOrderGetResponse) {
            EcbOrderGetResponse response = (EcbOrderGetResponse) event;
            RetroResponseCode code = response.getCode();
            for (Listener listener : listeners) {
                // A null result counts as a failure, with the message and code taken from the
                // response code.
                if (response.getResult() != null) {
                    listener.onOrderReceived(response.getRequestId(), response.getResult());
                } else {
                    // The error code is 0 when the status is missing.
                    listener.onOrderFetchError(response.getRequestId(), null, code == null ? null : code.errorMessage,
                            code == null || code.statusCode == null ? 0 : code.statusCode);
                }
            }
        } else if (event instanceof EcbOrderGetAllResponse) {
            EcbOrderGetAllResponse response = (EcbOrderGetAllResponse) event;
            RetroResponseCode code = response.getCode();
            // The copy-on-write iterator walks a snapshot, so removing during the loop is allowed,
            // and each callback fires once.
            for (OrdersCallback callback : ordersCallbacks) {
                ordersCallbacks.remove(callback);
                // orders may be null, with the server message as errorMessage.
                callback.onOrders(response.getResult(), code == null ? null : code.errorMessage);
            }
        }
        // A separate if, not else-if; the response types are distinct, so at most one branch runs.
        if (event instanceof EcbOrderCancelLineItemResponse) {
            RetroResponseCode code = ((EcbOrderCancelLineItemResponse) event).getCode();
            // Success means a 2xx status. For example, 204 succeeds, while 404 or a missing code
            // fails.
            boolean success = code != null && code.statusCode != null && code.statusCode >= 200 && code.statusCode < 300;
            // errorMessage is preferred over statusMessage; on success listeners get null instead.
            String message = code == null ? null : code.errorMessage != null ? code.errorMessage : code.statusMessage;
            for (Listener listener : listeners) {
                listener.onOrderCancelResult(success, success ? null : message);
            }
        }
    }

    @Override
    protected void handleSignal(PlatformEvent2 signal) {
    }

    @Override
    protected List<Class<? extends PlatformEvent2>> registerEvents() {
        // The three response types this manager receives.
        return Arrays.<Class<? extends PlatformEvent2>>asList(EcbOrderCancelLineItemResponse.class, EcbOrderGetResponse.class, EcbOrderGetAllResponse.class);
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
