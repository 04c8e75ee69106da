/*
 * Holds only a nested Listener interface that declares no methods.
 */
package com.samsung.ecomm.widget;

public class AddOnOptionsGroup {

    public interface Listener {}
}
