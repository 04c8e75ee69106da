/*
 * Update reply holding message and status; the constructor passes null data.
 */
package com.samsung.ecom.net.userdata.api.result;

public class UserDataUpdateResult extends UserDataResult<Void>{
    public UserDataUpdateResult(String message, Boolean status) {
        super(message, status, null);
    }
}
