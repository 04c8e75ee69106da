/*
 * Contains just an empty Listener interface that declares no methods.
 */
package com.samsung.ecomm.fragment;

public class ProductGalleryFragment {

    public interface Listener {}
}
