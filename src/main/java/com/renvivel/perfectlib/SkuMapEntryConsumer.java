/*
 * Shared BiConsumer with no instance state and the same container-then-item shape as
 * SkuMapAcceptor. It calls SkuHandler.putSkuSetInfo instead of putSkuSet, so choosing between the
 * two decides which helper fills the map.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuMapEntryConsumer
  implements BiConsumer
{
  public static final SkuMapEntryConsumer instance = new SkuMapEntryConsumer();
  
  public static BiConsumer getInstance()
  {
    return instance;
  }
  
  @Override
  public final void accept(Object map, Object item)
    throws Exception
  {
    SkuHandler.putSkuSetInfo((Map)map, (SkuSetFetcher.FetchCallbacks.ResponseItem)item);
  }
}
