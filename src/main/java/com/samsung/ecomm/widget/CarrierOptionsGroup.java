/*
 * Holds only a nested Listener interface that has no methods.
 */
package com.samsung.ecomm.widget;

public class CarrierOptionsGroup {

    public interface Listener {}
}
