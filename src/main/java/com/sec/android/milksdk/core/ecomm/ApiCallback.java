package com.sec.android.milksdk.core.ecomm;

/** The callback a caller hands to one purchase-flow API call. */
public interface ApiCallback<T> extends TypedCallStatus<T> {
}
