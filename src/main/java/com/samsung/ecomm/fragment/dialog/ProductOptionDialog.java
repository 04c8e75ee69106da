/*
 * Declares only an empty Listener interface that has no methods.
 */
package com.samsung.ecomm.fragment.dialog;

public class ProductOptionDialog {

    public interface Listener {}
}
