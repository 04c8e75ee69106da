/*
 * The class holds just a nested Listener interface, and implementing it requires no methods.
 */
package com.samsung.ecomm.widget;

public class VariantOptionsGroup {

    public interface Listener {}
}
