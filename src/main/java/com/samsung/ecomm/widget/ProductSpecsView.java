/*
 * Declares two empty interfaces, Listener and Callback, neither with methods.
 */
package com.samsung.ecomm.widget;

public class ProductSpecsView {

    public interface Listener {}

    public interface Callback {}
}
