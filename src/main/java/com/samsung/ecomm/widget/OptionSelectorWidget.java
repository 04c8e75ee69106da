/*
 * Declares only an empty Listener interface, which other code refers to by type.
 */
package com.samsung.ecomm.widget;

public class OptionSelectorWidget {

    public interface Listener {}
}
