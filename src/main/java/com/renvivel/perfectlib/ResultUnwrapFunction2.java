package com.renvivel.perfectlib;

/**
 * Stateless shared function that converts a LiveSettings entry through
 * LiveMakeupApplier.convertSetting.
 */
public final class ResultUnwrapFunction2 implements NetworkResults.ConfigFunction {
  public static NetworkResults.ConfigFunction getInstance() {
    return INSTANCE;
  }

  public static final ResultUnwrapFunction2 INSTANCE = new ResultUnwrapFunction2();

  @Override
  public final Object apply(Object o) {
    return LiveMakeupApplier.convertSetting((LiveSettings.Entry) o);
  }
}
