/*
 * Holds a selected option and its adapter position in final fields; the position argument is
 * stored as mAdapterPos.
 */
package com.samsung.oep.busEvents.textchat;

import com.samsung.oep.rest.textchat.models.Data;

public class OnClickOptionEvent {

    public final Data.Option mSelectedOption;

    public final int mAdapterPos;

    public OnClickOptionEvent(final int position, final Data.Option option) {
        mAdapterPos = position;
        mSelectedOption = option;
    }
}
