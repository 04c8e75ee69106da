/*
 * Contains nothing but a Listener interface that declares no methods.
 */
package com.samsung.ecomm.widget;

public class CarrierOptionGroup {

    public interface Listener {}
}
