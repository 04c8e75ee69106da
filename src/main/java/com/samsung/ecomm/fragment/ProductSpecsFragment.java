package com.samsung.ecomm.fragment;

/**
 * Its only member is an empty Listener interface with no methods.
 */
public class ProductSpecsFragment {

    public interface Listener {}
}
