/*
 * Carries a nullable transaction id. A request sets it from its counter and a response copies it
 * from its request, so a listener can pair the two by comparing ids.
 */
package com.sec.android.milksdk.core.platform;

/**
 * A bus event tied to a transaction: responses take the transaction id of the request they answer,
 * so a listener can match the two.
 */
public class PlatformEvent extends PlatformEvent2 {

    /**
     * A boxed Long that stays null with the no-argument constructor, so compare ids with equals,
     * not ==.
     */
    protected Long transactionId;

    public PlatformEvent() {
    }

    public PlatformEvent(Long transactionId) {
        this.transactionId = transactionId;
    }

    /** A response to the given request: takes over its transaction id. */
    public PlatformEvent(BaseRequestEvent request) {
        this(request.getTransactionId());
    }

    public Long getTransactionId() {
        return transactionId;
    }
}
