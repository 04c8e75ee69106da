/*
 * Parameters for a user-data insert call, passed unchanged to the shared signed-params
 * constructor.
 */
package com.samsung.ecom.net.userdata.api.params;

import com.samsung.ecom.net.userdata.api.base.UserDataSignedParams;
import com.samsung.ecom.net.userdata.api.model.UserDataContainer;
import com.samsung.ecom.net.userdata.api.model.UserDataTable;

import java.util.List;

public class UserDataInsertParams extends UserDataSignedParams {
    public UserDataInsertParams(UserDataTable table, String uuid, List<UserDataContainer> data) {
        super(table, uuid, data);
    }
}
