package com.samsung.ecomm.fragment;

/**
 * Its one member is an empty Listener interface that declares nothing.
 */
public class ProductReviewsFragment {

    public interface Listener {}
}
