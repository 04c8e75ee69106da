/*
 * Callback contract for cart refresh and cart removal: each has a success form (request id plus
 * one string) and an error form that adds two more strings and an int.
 */
package com.sec.android.milksdk.core.Mediators;

public interface CartUpdateListener {

    void onRefreshCartError(Long requestId, String s1, String s2, String s3, int i);

    void onRefreshCartSuccess(Long requestId, String s1);

    void onRemoveFromCartError(Long requestId, String s1, String s2, String s3, int i);

    void onRemoveFromCartSuccess(Long requestId, String s1);
}
