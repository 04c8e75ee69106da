/*
 * Binds UpbInput to UserProfileValidateParams, so getBody returns those params without a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileValidateParams;

public class UpiValidateInput extends UpbInput<UserProfileValidateParams> {
    public UpiValidateInput(UserProfileValidateParams body) {
        super(body);
    }
}
