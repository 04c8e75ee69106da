/*
 * Declares only a listener type whose one callback receives a visibility flag.
 */
package com.samsung.ecomm.widget;

public class PdpSectionView {

    public interface Listener {
        void onViewVisibilityChanged(boolean visible);
    }
}
