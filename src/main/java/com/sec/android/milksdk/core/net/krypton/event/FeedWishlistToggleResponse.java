/*
 * Result of a wishlist toggle, tied to its request through the PlatformEvent constructor; it
 * reports whether the toggle was an add, whether it succeeded, and the deck type, all fixed at
 * construction.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import com.sec.android.milksdk.core.platform.PlatformEvent;

/**
 * Response to add feedCard to wishlist
 */

public class FeedWishlistToggleResponse extends PlatformEvent {

    private boolean mIsAdd;
    private boolean mSuccess;
    private String mDeckType;

    public FeedWishlistToggleResponse(BaseRequestEvent baseRequestEvent, boolean IsAdd, boolean Success, String DeckType){
        super(baseRequestEvent);
        mIsAdd = IsAdd;
        mSuccess = Success;
        mDeckType = DeckType;

    }
    public String getDeckType() {
        return mDeckType;
    }

    public boolean getIsAdd() {
        return mIsAdd;
    }

    public boolean getSuccess() {
        return mSuccess;
    }

}
