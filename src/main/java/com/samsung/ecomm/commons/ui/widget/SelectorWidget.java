/*
 * Only an empty nested listener interface, inside an otherwise empty class.
 */
package com.samsung.ecomm.commons.ui.widget;

public class SelectorWidget {

    public interface Listener {}
}
