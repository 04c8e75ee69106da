/*
 * Implementers receive two calls: the latest vertical scroll offset, and a flag for the action
 * bar.
 */
package com.samsung.ecomm.fragment;

public interface ProductPageHost {

    void onLastScrollChanged(int scrollY);

    void setActionBarShown(boolean sticky);
}
