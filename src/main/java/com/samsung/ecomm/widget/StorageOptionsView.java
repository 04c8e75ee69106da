/*
 * The class has no members except a nested Listener interface, which declares no methods.
 */
package com.samsung.ecomm.widget;

public class StorageOptionsView {

    public interface Listener {}
}
