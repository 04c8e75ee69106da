/*
 * Request naming a SKU and a deck type, both set once in the constructor and read only through
 * getters, since the class has no setters.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/**
 * REquest for get wishList from F5Feed
 */
public class FeedWishlistGetRequest extends BaseRequestEvent {

    private String mSku;
    private String mDeckType;

    public FeedWishlistGetRequest(String sku, String DeckType){
        mSku = sku;
        mDeckType = DeckType;

    }
    public String getDeckType() {
        return mDeckType;
    }

    public String getSku() {
        return mSku;
    }

}
