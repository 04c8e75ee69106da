/*
 * Holds only the nested Listener interface, which declares no methods.
 */
package com.samsung.ecomm.fragment;

public class PdpSectionFragment {

    public interface Listener {}
}
