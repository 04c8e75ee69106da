/*
 * Declares only an empty Listener interface, referenced elsewhere by type.
 */
package com.samsung.ecomm.widget;

public class ProductAddOnView {

    public interface Listener {}
}
