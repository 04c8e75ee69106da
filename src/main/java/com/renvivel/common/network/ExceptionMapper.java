package com.renvivel.common.network;

import com.renvivel.thirdparty.io.reactivex.functions.Function;
import rx.ErrorResult;

/**
 * Adapts errorToObservable to an Rx function, which lets request errors be resumed as an error
 * result with the ExecutionException stripped off.
 */
public final class ExceptionMapper implements Function<Throwable, ErrorResult> {
  public static final ExceptionMapper INSTANCE = new ExceptionMapper();

  public static Function<Throwable, ErrorResult> getInstance() {
    return INSTANCE;
  }

  @Override
  public
  ErrorResult apply(Throwable exception) throws Exception {
    return NetworkTaskManager.errorToObservable(exception);
  }
}
