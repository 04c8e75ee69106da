/*
 * Adds a typed success callback to the base call status.
 */
package com.sec.android.milksdk.core.ecomm;

/** A call status that is handed the server's answer on success. */
public interface DataCallback<T> extends BaseCallStatus {
    void onSuccess(T data);
}
