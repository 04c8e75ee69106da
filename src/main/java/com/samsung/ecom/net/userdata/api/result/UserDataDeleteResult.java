/*
 * Delete reply holding message and status; the constructor leaves data null.
 */
package com.samsung.ecom.net.userdata.api.result;

public class UserDataDeleteResult extends UserDataResult<Void>{
    public UserDataDeleteResult(String message, Boolean status) {
        super(message, status, null);
    }
}
