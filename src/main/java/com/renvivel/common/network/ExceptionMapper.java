/*
 * Singleton error handler for the onErrorResumeNext step of requestRx: turns a failure into an
 * error observable, replacing an ExecutionException with its cause when it has one.
 */
package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import com.renvivel.thirdparty.io.reactivex.ObservableSource;

public final class ExceptionMapper implements Function<Throwable, ObservableSource> {
  public static final ExceptionMapper INSTANCE = new ExceptionMapper();

  public static Function<Throwable, ObservableSource> getInstance() {
    return INSTANCE;
  }

  @Override
  public
  ObservableSource apply(Throwable exception) throws Exception {
    return NetworkTaskManager.errorToObservable(exception);
  }
}
