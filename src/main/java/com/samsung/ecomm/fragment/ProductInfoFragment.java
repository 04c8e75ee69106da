package com.samsung.ecomm.fragment;

/**
 * Holds two empty nested interfaces, Callback and Listener, which declare no methods.
 */
public class ProductInfoFragment {

    public interface Callback {}

    public interface Listener {}
}
