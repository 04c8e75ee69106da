/*
 * The class only nests a Listener interface, and that interface declares no methods.
 */
package com.samsung.ecomm.widget;

public class SupPriceInfoWidget {

    public interface Listener {}
}
