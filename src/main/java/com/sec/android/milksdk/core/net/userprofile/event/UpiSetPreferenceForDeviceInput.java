/*
 * Binds UpbInput to UserProfileSetPreferenceByDeviceIdParams, so getBody returns those params
 * without a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileSetPreferenceByDeviceIdParams;

public class UpiSetPreferenceForDeviceInput extends UpbInput<UserProfileSetPreferenceByDeviceIdParams> {
    public UpiSetPreferenceForDeviceInput(UserProfileSetPreferenceByDeviceIdParams body) {
        super(body);
    }
}
