/*
 * Declares an empty nested listener interface inside an otherwise empty switcher class.
 */
package com.samsung.ecomm.commons.ui.widget;

public class ProductOptionsSwitcher {

    public interface Listener {}
}
