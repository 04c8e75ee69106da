/*
 * Holds only an empty Listener interface for screens to implement.
 */
package com.samsung.ecomm.fragment;

public class AccessoriesFragment {

    public interface Listener {}
}
