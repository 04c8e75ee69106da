/*
 * Declares only a Listener whose one callback, setHasFocusRequest, takes a boolean.
 */
package com.samsung.ecomm.fragment;

public class DeliveryPincodeFragment {

    public interface Listener {
        void setHasFocusRequest(boolean hasFocusRequest);
    }
}
