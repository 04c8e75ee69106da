/*
 * Insert reply holding message and status; the constructor passes null data.
 */
package com.samsung.ecom.net.userdata.api.result;

public class UserDataInsertResult extends UserDataResult<Void> {
    public UserDataInsertResult(String message, Boolean status) {
        super(message, status, null);
    }
}
