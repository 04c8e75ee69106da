/*
 * Binds UpbInput to UserProfileCreateProfileParams, so getBody returns those params without a
 * cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileCreateProfileParams;

public class UpiRegisterInput extends UpbInput<UserProfileCreateProfileParams> {
    public UpiRegisterInput(UserProfileCreateProfileParams body) {
        super(body);
    }
}
