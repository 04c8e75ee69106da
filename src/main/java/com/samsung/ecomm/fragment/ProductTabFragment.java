package com.samsung.ecomm.fragment;

/**
 * Holds a Callback that reports the selected index, and an empty Listener.
 */
public class ProductTabFragment {

    public interface Callback {
        int getSelectedIndex();
    }

    public interface Listener {}
}
