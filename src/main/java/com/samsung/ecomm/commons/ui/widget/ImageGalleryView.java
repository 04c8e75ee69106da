/*
 * Holds only the empty Listener interface, a type other code can name.
 */
package com.samsung.ecomm.commons.ui.widget;

public class ImageGalleryView {

    public interface Listener {}
}
