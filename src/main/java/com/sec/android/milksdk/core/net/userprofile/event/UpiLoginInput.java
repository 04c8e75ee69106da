/*
 * Binds UpbInput to UserProfileProfileLoginParams, so getBody returns those params without a cast.
 */
package com.sec.android.milksdk.core.net.userprofile.event;

import com.samsung.ecom.net.userprofile.api.params.UserProfileProfileLoginParams;

public class UpiLoginInput extends UpbInput<UserProfileProfileLoginParams> {
    public UpiLoginInput(UserProfileProfileLoginParams body) {
        super(body);
    }
}
