/*
 * Broadcast event that delivers the result of Samsung authentication as an AlvaFenResponse,
 * alongside the optional API and platform exceptions kept by CSBroadcastEvent.
 */
package com.samsung.sdkcontentservices.module.auth.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.api.authentication.response.AlvaFenResponse;
import com.samsung.sdkcontentservices.core.events.CSBroadcastEvent;

public class EventBroadcastSamsungAuthentication extends CSBroadcastEvent {

    /**
     * Set once in the constructor; it may be null when the caller passes null.
     */
    public final AlvaFenResponse alvaFenResponse;

    /**
     * Both exceptions are passed as null.
     */
    public EventBroadcastSamsungAuthentication(final AlvaFenResponse alvaFenResponse) {
        this(alvaFenResponse, null, null);
    }


    public EventBroadcastSamsungAuthentication(final AlvaFenResponse alvaFenResponse, final BaseApiException apiException, final PlatformException platformException) {
            super(apiException, platformException);
            this.alvaFenResponse = alvaFenResponse;
        }

}
