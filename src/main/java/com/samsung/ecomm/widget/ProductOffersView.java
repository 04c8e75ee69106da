/*
 * Declares only an empty Listener interface, used as a type.
 */
package com.samsung.ecomm.widget;

public class ProductOffersView {

    public interface Listener {}
}
