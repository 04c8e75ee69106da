/*
 * Declares only an empty Callback interface, referenced elsewhere by type.
 */
package com.samsung.ecomm.widget;

public class ProductOptionsGroup {

    public interface Callback {}
}
