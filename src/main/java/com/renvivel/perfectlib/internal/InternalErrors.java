/*
 * Turns a failure into the error reported to callers. When the device has no network connection,
 * the cause is logged and wrapped in NoNetworkConnectionException; otherwise it passes through
 * unchanged, and failedResult wraps that error in an RxJava Single.
 */
package com.renvivel.perfectlib.internal;

import app.network.NetworkManager;

import app.prefs.Logger2;

import com.renvivel.thirdparty.io.reactivex.Single;

import com.renvivel.perfectlib.exceptions.NoNetworkConnectionException;

public final class InternalErrors {
  public static <T> Single<T> failedResult(Throwable throwableCallback) {
    return Single.error(toNetworkAwareError(throwableCallback));
  }

  public static Throwable toNetworkAwareError(Throwable throwableCallback) {
    if (!NetworkManager.isNetworkConnected()) {
      Logger2.errorWithCause("InternalErrorRetriever", "Network is not available.", throwableCallback);
      return new NoNetworkConnectionException(throwableCallback);
    }
    return throwableCallback;
  }
}
