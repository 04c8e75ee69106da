package com.samsung.sdkcontentservices.core.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;

/**
 * Event meant for all subscribers regardless of context; its tag is this class's simple name.
 */
public class CSBroadcastEvent extends CSBaseEvent {


    public CSBroadcastEvent(BaseApiException apiException, PlatformException platformException) {
        // Every broadcast event, subclasses included, shares this one tag, so subscribers cannot
        // tell them apart by tag.
        super(CSBroadcastEvent.class.getSimpleName(), apiException, platformException);
    }
}
