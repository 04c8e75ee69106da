/*
 * Holds an empty Listener interface and a tag set to the class's fully qualified name.
 */
package com.samsung.ecomm.fragment;

public class AddOnOptionsFragment {

    public static final String TAG = AddOnOptionsFragment.class.getName();

    public interface Listener {}
}
