/*
 * Request parameters holding a single final uid. It is set once in the constructor, read through
 * getUid and serialized by Gson under uid, alongside any fields inherited from
 * UserProfileSignedParams.
 */
package com.samsung.ecom.net.userprofile.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userprofile.api.base.UserProfileSignedParams;

public class UserProfileValidateParams extends UserProfileSignedParams {

    @SerializedName("uid")
    @Expose
    private final String mUid;

    public UserProfileValidateParams (String uid) {
        mUid = uid;
    }

    public String getUid() {
        return mUid;
    }
}
