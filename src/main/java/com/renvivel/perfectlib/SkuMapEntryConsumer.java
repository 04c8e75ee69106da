package com.renvivel.perfectlib;

import java.util.Map;

/**
 * Stateless collector that records the info of one response item into a map.
 */
public final class SkuMapEntryConsumer
  implements RxFunctions.RxBiConsumer
{
  public static final SkuMapEntryConsumer instance = new SkuMapEntryConsumer();
  
  public static RxFunctions.RxBiConsumer getInstance()
  {
    return instance;
  }
  
  @Override
  public final void accept(Object map, Object item)
    throws Exception
  {
    // Casts throw if the map or item type does not match what the collector is given.
    SkuHandler.putSkuSetInfo((Map)map, (SkuSetFetcher.FetchCallbacks.ResponseItem)item);
  }
}
