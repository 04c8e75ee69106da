/*
 * Declares an empty listener interface nested in an otherwise empty widget class.
 */
package com.samsung.ecomm.commons.ui.widget;

public class ProductOptionWidget {

    public interface Listener {}
}
