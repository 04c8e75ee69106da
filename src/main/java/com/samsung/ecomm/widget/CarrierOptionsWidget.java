/*
 * Holds just a Listener interface that declares no methods at all.
 */
package com.samsung.ecomm.widget;

public class CarrierOptionsWidget {

    public interface Listener {}
}
