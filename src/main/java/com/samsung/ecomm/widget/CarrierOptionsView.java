/*
 * Contains only a nested Listener interface, which declares no methods.
 */
package com.samsung.ecomm.widget;

public class CarrierOptionsView {

    public interface Listener {}
}
