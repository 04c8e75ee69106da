package com.sec.android.milksdk.core.ecomm;

/** A call status typed by the answer of one purchase-flow call. */
public interface TypedCallStatus<T> extends DataCallback<T> {
}
