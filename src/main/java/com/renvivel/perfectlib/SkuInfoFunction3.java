/*
 * Shared stateless RxJava function that casts each input to android.util.Pair and returns
 * SkuSetInfo.fromPair of it.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuInfoFunction3 implements Function {
  public static Function getInstance() {
    return INSTANCE;
  }

  public static final SkuInfoFunction3 INSTANCE = new SkuInfoFunction3();

  @Override
  public final Object apply(Object o) throws Exception {
    return SkuSetInfo.fromPair((Pair) o);
  }
}
