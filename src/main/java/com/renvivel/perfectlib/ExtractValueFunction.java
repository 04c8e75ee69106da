/*
 * Stateless shared Function that maps a ProductListing.ValueHolder to its products through
 * getProducts; one INSTANCE from the static initializer serves all callers.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ExtractValueFunction implements Function {
  public static final ExtractValueFunction INSTANCE;

  public ExtractValueFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  static {
    INSTANCE = new ExtractValueFunction();
  }

  @Override
  public final Object apply(Object obj) {
    return ((ProductListing.ValueHolder) obj).getProducts();
  }
}
