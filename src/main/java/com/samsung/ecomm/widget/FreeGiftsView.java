/*
 * Declares the callback that requests the gift flow for a type and gifts URL.
 */
package com.samsung.ecomm.widget;

public class FreeGiftsView {

    public interface Listener {
        void onGiftFlowRequested(String type, String giftsUrl);
    }
}
