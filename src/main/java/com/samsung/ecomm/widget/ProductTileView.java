/*
 * Declares only an empty Listener interface, with no methods.
 */
package com.samsung.ecomm.widget;

public class ProductTileView {

    public interface Listener {}
}
