/*
 * Lets each implementer report one of five row Type values.
 */
package com.samsung.ecomm.fragment.models;

public interface IOrderDataHolder {
    enum Type {
        HEADER,
        ITEM,
        PAYMENT_NOTICE,
        DELIVERY_INFO,
        RETURN_BUTTON
    }

    Type getType();
}
