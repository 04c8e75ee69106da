package com.samsung.ecomm.fragment;

/**
 * Contains only an empty nested Listener interface, which has no methods.
 */
public class ProductPanelFragment {

    public interface Listener {}
}
