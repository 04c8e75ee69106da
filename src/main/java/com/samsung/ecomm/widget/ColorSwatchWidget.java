/*
 * Holds nothing but a nested Listener interface without any methods.
 */
package com.samsung.ecomm.widget;

public class ColorSwatchWidget {

    public interface Listener {}
}
