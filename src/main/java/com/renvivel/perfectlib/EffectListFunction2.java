/*
 * Shared stateless RxJava function that casts each input to a List and returns
 * CollectionHelpers.ListHelper.transform of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectListFunction2 implements Function {
  public static Function getInstance() {
    return INSTANCE;
  }

  public static final EffectListFunction2 INSTANCE = new EffectListFunction2();

  @Override
  public final Object apply(Object o) {
    return CollectionHelpers.ListHelper.transform((List) o);
  }
}
