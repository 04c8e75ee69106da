/*
 * Binds UpbInput to UserProfileGetPreferenceByAppIdParams, so getBody returns those params without
 * a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileGetPreferenceByAppIdParams;

public class UpiGetPreferenceForAppInput extends UpbInput<UserProfileGetPreferenceByAppIdParams> {
    public UpiGetPreferenceForAppInput(UserProfileGetPreferenceByAppIdParams body) {
        super(body);
    }
}
