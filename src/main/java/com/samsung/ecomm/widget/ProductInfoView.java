/*
 * Declares only an empty Listener interface, with no callbacks defined.
 */
package com.samsung.ecomm.widget;

public class ProductInfoView {

    public interface Listener {}
}
