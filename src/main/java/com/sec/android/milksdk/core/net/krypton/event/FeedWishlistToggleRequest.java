/*
 * Request to toggle a SKU on the wishlist for a deck type, also carrying an analytics origin
 * string; SKU and deck type are fixed at construction.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/**
 * Request to add feedCard to wishlist
 */
public class FeedWishlistToggleRequest extends BaseRequestEvent {

    private String mSku;
    private String mDeckType;
    private String mAanalyticsOrigin;

    public FeedWishlistToggleRequest(String sku, String DeckType, String aanalyticsOrigin){
        mSku = sku;
        mDeckType = DeckType;
        mAanalyticsOrigin = aanalyticsOrigin;
    }

    public String getAanalyticsOrigin() {
        return mAanalyticsOrigin;
    }

    public String getDeckType() {
        return mDeckType;
    }

    public String getSku() {
        return mSku;
    }

    /**
     * The analytics origin is the only field that can be replaced after the request is built.
     */
    public void setAanalyticsOrigin(String aanalyticsOrigin) {
        mAanalyticsOrigin = aanalyticsOrigin;
    }
}
