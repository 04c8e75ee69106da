/*
 * Shared stateless Guava function that casts each input to LiveSettings.Entry and returns
 * LiveMakeupApplier.convertSetting of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ResultUnwrapFunction2 implements Function {
  public static Function getInstance() {
    return INSTANCE;
  }

  public static final ResultUnwrapFunction2 INSTANCE = new ResultUnwrapFunction2();

  @Override
  public final Object apply(Object o) {
    return LiveMakeupApplier.convertSetting((LiveSettings.Entry) o);
  }
}
