/*
 * Function that turns a received Throwable into a value by calling
 * SkuCacheStrategyHelper.recoverSkuSetPayload with the SkuSet captured at creation. The helper's
 * return value becomes the mapped result in place of the error.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ErrorMapper3
  implements Function
{
  public final SkuSet fetchState;
  
  public ErrorMapper3(SkuSet fetchState)
  {
    this.fetchState = fetchState;
  }
  
  public static Function create(SkuSet fetchState)
  {
    return new ErrorMapper3(fetchState);
  }
  
  @Override
  public final Object apply(Object error)
    throws Exception
  {
    return SkuCacheStrategyHelper.recoverSkuSetPayload(fetchState, (Throwable)error);
  }
}
