/*
 * Contains only a nested Listener interface that has no methods.
 */
package com.samsung.ecomm.widget;

public class ColorOptionsView {

    public interface Listener {}
}
