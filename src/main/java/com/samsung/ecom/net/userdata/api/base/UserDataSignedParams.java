/*
 * Shared signed parameter set for user-data requests, giving the target table, the user's uuid and
 * an optional list of data entries. It inherits the signing fields from SignedParams<Long>, whose
 * type argument matches the Long time supplied by the signed request classes. The Insert, Update,
 * Delete and Get params subclasses only forward to this constructor, and Get adds a limit.
 */
package com.samsung.ecom.net.userdata.api.base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.model.UserDataTable;
import com.samsung.ecom.net.util.retro.gson.Optional;
import com.samsung.ecom.net.util.retro.gson.OptionalAttribute;
import com.samsung.ecom.net.util.retro.jsonrpc.request.SignedParams;

import java.util.List;

public class UserDataSignedParams extends SignedParams<Long> implements OptionalAttribute {
    @Expose
    @SerializedName("tablename")
    protected UserDataTable mTable;

    @Expose
    @SerializedName("uuid")
    protected String mUuid;

    @Expose
    @SerializedName("data")
    @Optional
    protected List<UserDataContainer> mData;

    public UserDataSignedParams(UserDataTable table, String uuid, List<UserDataContainer> data) {
        mTable = table;
        mUuid = uuid;
        mData = data;
    }

    public List<UserDataContainer> getData() {
        return mData;
    }

    public UserDataTable getTable() {
        return mTable;
    }

    public String getUuid() {
        return mUuid;
    }

    @Override
    public String toString() {
        return "UserDataSignedParams{" +
                "table=" + mTable +
                ", uuid='" + mUuid + '\'' +
                ", data=" + mData +
                '}';
    }
}
