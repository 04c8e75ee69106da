/*
 * Binds UpbInput to UserProfileSetPreferenceByAppIdParams, so getBody returns those params without
 * a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileSetPreferenceByAppIdParams;

public class UpiSetPreferenceForAppInput extends UpbInput<UserProfileSetPreferenceByAppIdParams> {
    public UpiSetPreferenceForAppInput(UserProfileSetPreferenceByAppIdParams body) {
        super(body);
    }
}
