/*
 * Reply to a wishlist lookup: the constructor hands the originating request to PlatformEvent and
 * stores whether the item is on the wishlist plus a deck type, neither of which can change
 * afterwards.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent;

/**
 * REsponse to get wishList from F5Feed
 */
public class FeedWishlistGetResponse extends PlatformEvent {

    private boolean mIsOnWishlist;
    private String mDeckType;

    public FeedWishlistGetResponse(BaseRequestEvent baseRequestEvent, boolean IsOnWishlist, String DeckType){
        super(baseRequestEvent);
        mIsOnWishlist = IsOnWishlist;
        mDeckType = DeckType;

    }
    public String getDeckType() {
        return mDeckType;
    }

    public boolean getIsOnWishlist() {
        return mIsOnWishlist;
    }

}
