/*
 * Declares only an empty Listener interface, used as a type.
 */
package com.samsung.ecomm.widget;

public class ProductReviewsView {

    public interface Listener {}
}
