/*
 * Holds only the nested Listener interface of DeliveryOptionsFragment, which declares no methods.
 */
package com.samsung.ecomm.fragment;

public class DeliveryOptionsFragment {

    public interface Listener {}
}
