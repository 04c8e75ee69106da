/*
 * Holds only an empty nested Listener interface, with no methods to implement.
 */
package com.samsung.ecomm.fragment;

public class ProductDetailsPanel {

    public interface Listener {}
}
