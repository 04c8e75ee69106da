/*
 * Stateless mapping function, shared through one static instance, that turns a network
 * RequestTask.Response into the result of NailLookHandler.toLookList.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.RequestTask;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NailLookResultMapper implements Function
{
  public static final NailLookResultMapper instance = new NailLookResultMapper();

  public static Function getInstance()
  {
    return instance;
  }

  @Override
  public final Object apply(Object obj) throws Exception
  {
    return NailLookHandler.toLookList((RequestTask.Response) obj);
  }
}
