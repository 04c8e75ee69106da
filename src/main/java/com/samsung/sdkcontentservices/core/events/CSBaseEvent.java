package com.samsung.sdkcontentservices.core.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;

import org.greenrobot.eventbus.EventBus;

/**
 * Parent of all events posted on the event bus. Each event carries a tag naming the context it
 * came from, plus any API or platform exception that occurred.
 */

public class CSBaseEvent {
    public final String tag;
    public final BaseApiException apiException;
    public final PlatformException platformException;

    /**
     * Either exception may be null when nothing failed.
     */
    public CSBaseEvent(String tag, BaseApiException apiException, PlatformException
            platformException) {
        this.tag = tag;
        this.apiException = apiException;
        this.platformException = platformException;
    }

    /**
     * Posts on the default bus, so only subscribers registered there receive the event; a subclass
     * cannot override this.
     */
    public final void post() { EventBus.getDefault().post(this); }
}
