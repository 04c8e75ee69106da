package com.sec.android.milksdk.core.ecomm;

import com.samsung.ecomm.global.in.R;

/** The app's resource ids that the commerce SDK layer looks up (one home for the holders the code imported from several paths). */
public final class AppResourceIds {
    public static final int price_changed = R.string.price_changed;
    public static final int ineligible_pincode = R.string.ineligible_pincode;
    public static final int default_channel_id = R.string.default_channel_id;
    public static final int bad_request = R.string.bad_request;
    public static final int jwt_not_found = R.string.jwt_not_found;
    public static final int app_name_mobile_id = R.string.app_name_mobile_id;

    private AppResourceIds() {
    }
}
