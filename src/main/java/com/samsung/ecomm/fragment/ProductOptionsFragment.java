package com.samsung.ecomm.fragment;

/**
 * Holds two nested interfaces, Listener and Callback, both without methods.
 */
public class ProductOptionsFragment {

    public interface Listener {}

    public interface Callback {}
}
