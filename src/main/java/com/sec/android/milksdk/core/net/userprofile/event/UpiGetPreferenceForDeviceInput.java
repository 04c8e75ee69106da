/*
 * Binds UpbInput to UserProfileGetPreferenceByDeviceIdParams, so getBody returns those params
 * without a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileGetPreferenceByDeviceIdParams;

public class UpiGetPreferenceForDeviceInput extends UpbInput<UserProfileGetPreferenceByDeviceIdParams> {
    public UpiGetPreferenceForDeviceInput(UserProfileGetPreferenceByDeviceIdParams body) {
        super(body);
    }
}
