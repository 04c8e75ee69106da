/*
 * Holds a selected card and its view type in final fields; the contentType argument is stored as
 * mViewType.
 */
package com.samsung.oep.busEvents.textchat;

import com.samsung.oep.rest.textchat.models.Data;

public class OnClickCardEvent {

    public final Data.Card mSelectedCard;

    public final int mViewType;

    public OnClickCardEvent(final int contentType, final Data.Card card) {
        mViewType = contentType;
        mSelectedCard = card;
    }
}
