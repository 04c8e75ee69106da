/*
 * Holds only the empty Callback interface, a type other code can name.
 */
package com.samsung.ecomm.commons.ui.widget;

public class CarrierHelper {

    public interface Callback {}
}
