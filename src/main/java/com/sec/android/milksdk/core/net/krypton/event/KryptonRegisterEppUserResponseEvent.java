/*
 * Registration response typed to KryptonRegisterEppUserResponseResult, with a factory that builds
 * a failure reply without any server result.
 */
package com.sec.android.milksdk.core.net.krypton.event;

import com.samsung.ecomm.api.krypton.event.KryptonError;
import com.samsung.ecomm.api.krypton.event.KryptonResponse;
import com.samsung.ecomm.api.krypton.model.KryptonRegisterEppUserResponseResult;

public class KryptonRegisterEppUserResponseEvent extends KryptonResponseEvent<KryptonRegisterEppUserResponseResult> {
    public KryptonRegisterEppUserResponseEvent(KryptonRequestEvent requestEvent) {
        super(requestEvent);
    }

    /**
     * Builds a response for the request whose KryptonResponse is freshly created and given only a
     * KryptonError with code -3 and the supplied message; no result is set.
     */
    public static KryptonRegisterEppUserResponseEvent createErrorEvent(KryptonRequestEvent requestEvent, String errorMessage) {
        KryptonRegisterEppUserResponseEvent event = new KryptonRegisterEppUserResponseEvent(requestEvent);
        event.response = new KryptonResponse<KryptonRegisterEppUserResponseResult>();
        event.response.error = new KryptonError(-3, errorMessage);
        return event;
    }

}
