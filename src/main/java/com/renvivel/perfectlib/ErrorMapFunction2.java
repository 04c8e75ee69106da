/*
 * Shared stateless RxJava function that casts each input to Throwable and returns whatever
 * PerfectLib.ignoreMakeupClearError gives for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ErrorMapFunction2 implements Function {
  public static Function getInstance() {
    return INSTANCE;
  }

  public static final ErrorMapFunction2 INSTANCE = new ErrorMapFunction2();

  @Override
  public final Object apply(Object o) throws Exception {
    return PerfectLib.ignoreMakeupClearError((Throwable) o);
  }
}
