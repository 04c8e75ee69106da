/*
 * Declares only an empty Listener interface, with no methods at all.
 */
package com.samsung.ecomm.widget;

public class PdpOptionsGroup {

    public interface Listener {}
}
