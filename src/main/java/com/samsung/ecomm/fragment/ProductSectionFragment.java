package com.samsung.ecomm.fragment;

/**
 * Declares nothing but an empty nested Listener interface.
 */
public class ProductSectionFragment {

    public interface Listener {}
}
