/*
 * Function that maps a ConcurrentHashMap result through SkuHandler.mapSkuSetResults. It adds a
 * list, a map, a DownloadSkuSetsCallback, an AtomicInteger and an int count captured at
 * construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuMapResultMapper
  implements Function
{
  public final List list;
  public final Map map;
  public final SkuHandler.DownloadSkuSetsCallback callback;
  /**
   * counter is shared by reference while count is a copied int, so the helper sees later changes
   * to counter but only the value count had at construction.
   */
  public final AtomicInteger counter;
  public final int count;
  
  public SkuMapResultMapper(List list, Map map, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int count)
  {
    this.list = list;
    this.map = map;
    this.callback = callback;
    this.counter = counter;
    this.count = count;
  }
  
  public static Function create(List list, Map map, SkuHandler.DownloadSkuSetsCallback callback, AtomicInteger counter, int count)
  {
    return new SkuMapResultMapper(list, map, callback, counter, count);
  }
  
  @Override
  public final Object apply(Object resultMap)
    throws Exception
  {
    // A result that is a Map but not a ConcurrentHashMap fails this cast with ClassCastException.
    return SkuHandler.mapSkuSetResults(list, map, callback, counter, count, (ConcurrentHashMap)resultMap);
  }
}
