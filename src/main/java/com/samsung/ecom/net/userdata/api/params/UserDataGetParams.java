/*
 * Parameters for a user-data get call, with an optional row limit on top of the shared signed
 * fields.
 */
package com.samsung.ecom.net.userdata.api.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userdata.api.base.UserDataSignedParams;
import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.model.UserDataTable;
import com.samsung.ecom.net.util.retro.gson.Optional;

import java.util.List;

public class UserDataGetParams extends UserDataSignedParams {
    @Expose
    @SerializedName("limit")
    @Optional
    protected Integer mLimit;

    /**
     * Sends no data list and no limit.
     */
    public UserDataGetParams(UserDataTable table, String uuid) {
        super(table, uuid, null);
    }

    public UserDataGetParams(UserDataTable table, String uuid, Integer limit) {
        super(table, uuid, null);
        mLimit = limit;
    }

    public UserDataGetParams(UserDataTable table, String uuid, List<UserDataContainer> data) {
        super(table, uuid, data);
    }
}
