/*
 * An empty class whose only member is an empty nested listener interface.
 */
package com.samsung.ecomm.commons.ui.widget;

public class SelectionWidget {

    public interface Listener {}
}
