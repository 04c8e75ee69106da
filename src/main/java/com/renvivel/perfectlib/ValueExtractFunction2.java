/*
 * Shared stateless RxJava function that unwraps each NetworkResults.ActiveCheckable by returning
 * its get() value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ValueExtractFunction2 implements Function {
  public static Function getInstance() {
    return INSTANCE;
  }

  public static final ValueExtractFunction2 INSTANCE = new ValueExtractFunction2();

  @Override
  public final Object apply(Object o) {
    return ((NetworkResults.ActiveCheckable) o).get();
  }
}
