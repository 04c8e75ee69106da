/*
 * Shared stateless RxJava function that casts each input to RequestTask.Response and returns
 * NailLookHandler.isModified for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NailResponseFunction implements Function {
  public static Function getInstance() {
    return INSTANCE;
  }

  public static final NailResponseFunction INSTANCE = new NailResponseFunction();

  @Override
  public final Object apply(Object o) throws Exception {
    return NailLookHandler.isModified((RequestTask.Response) o);
  }
}
