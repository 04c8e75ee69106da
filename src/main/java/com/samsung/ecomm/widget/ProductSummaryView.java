/*
 * Declares only an empty Listener interface, referenced by type.
 */
package com.samsung.ecomm.widget;

public class ProductSummaryView {

    public interface Listener {}
}
