/*
 * Get reply whose data is a list of UserDataContainer; UserDataGetRequest later fills each
 * container's map from its raw data.
 */
package com.samsung.ecom.net.userdata.api.result;

import com.samsung.ecom.net.userdata.api.model.UserDataContainer;

import java.util.List;

public class UserDataGetResult extends UserDataResult<List<UserDataContainer>> {
    public UserDataGetResult(String message, Boolean status, List<UserDataContainer> data) {
        super(message, status, data);
    }
}
