/*
 * Function that ignores its input and returns SkuCacheStrategyHelper.markSkuSetDownloaded applied
 * to the SkuSet captured at creation. The upstream item only triggers the call and never reaches
 * the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class MarkSkuSetDownloadedFunction
  implements Function
{
  public final SkuSet fetchState;
  
  public MarkSkuSetDownloadedFunction(SkuSet fetchState)
  {
    this.fetchState = fetchState;
  }
  
  public static Function create(SkuSet fetchState)
  {
    return new MarkSkuSetDownloadedFunction(fetchState);
  }
  
  @Override
  public final Object apply(Object value)
    throws Exception
  {
    return SkuCacheStrategyHelper.markSkuSetDownloaded(fetchState);
  }
}
