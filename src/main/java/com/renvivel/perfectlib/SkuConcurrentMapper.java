/*
 * Function that maps a ConcurrentHashMap received from a stream through SkuHandler.mergeSkuMaps,
 * together with a list and two maps captured at construction. It returns the helper's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SkuConcurrentMapper
  implements Function
{
  /**
   * The list and maps are stored by reference, not copied, so changes other code makes to them
   * before apply runs are seen by the helper.
   */
  public final List list;
  public final Map map;
  public final Map otherMap;
  
  public SkuConcurrentMapper(List list, Map map, Map otherMap)
  {
    this.list = list;
    this.map = map;
    this.otherMap = otherMap;
  }
  
  public static Function create(List list, Map map, Map otherMap)
  {
    return new SkuConcurrentMapper(list, map, otherMap);
  }
  
  @Override
  public final Object apply(Object resultMap)
    throws Exception
  {
    return SkuHandler.mergeSkuMaps(list, map, otherMap, (ConcurrentHashMap)resultMap);
  }
}
