/*
 * Holds only a nested Listener interface, which declares no methods.
 */
package com.samsung.ecomm.widget;

public class BundleWidget {

    public interface Listener {}
}
