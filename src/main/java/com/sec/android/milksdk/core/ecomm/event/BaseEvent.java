/*
 * Adds cart context to the shared response fields through private fields with plain getters and
 * setters.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.ecomm.EcomResponseEvent;

/** A result event about one cart: carries the cart id and an optional detail or message text. */
public class BaseEvent extends EcomResponseEvent {

    /**
     * All three stay null until set, and the setters neither check nor copy the values.
     */
    private String cartId;
    private String detail;
    private String message;

    public BaseEvent(Long transactionId) {
        super(transactionId);
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
