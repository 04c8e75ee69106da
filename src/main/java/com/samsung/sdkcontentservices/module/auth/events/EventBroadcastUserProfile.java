/*
 * Broadcast event for a user profile lookup, holding either the loaded profile or the exceptions
 * that stopped it.
 */
package com.samsung.sdkcontentservices.module.auth.events;

import com.samsung.sdkcontentservices.api.BaseApiException;
import com.samsung.sdkcontentservices.api.PlatformException;
import com.samsung.sdkcontentservices.core.events.CSBroadcastEvent;
import com.samsung.sdkcontentservices.model.UserProfile;

public class EventBroadcastUserProfile extends CSBroadcastEvent {

    public final UserProfile userProfile;

    /**
     * Both exceptions are null here.
     */
    public EventBroadcastUserProfile(final UserProfile userProfile) {
        super(null, null);
        this.userProfile = userProfile;
    }

    /**
     * The profile is null here, so listeners can tell success from failure by which side is set.
     */
    public EventBroadcastUserProfile(final BaseApiException apiException, final PlatformException platformException) {
        super(apiException, platformException);
        this.userProfile = null;
    }

}
