/*
 * BiConsumer with no instance state, shared through one eager instance. It calls
 * SkuHandler.putSkuSet with a Map container first and a ResponseItem second, the
 * container-then-item shape of RxJava's collect collector.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuMapAcceptor
  implements BiConsumer
{
  public static final SkuMapAcceptor instance = new SkuMapAcceptor();
  
  public static BiConsumer getInstance()
  {
    return instance;
  }
  
  @Override
  public final void accept(Object map, Object item)
    throws Exception
  {
    SkuHandler.putSkuSet((Map)map, (SkuSetFetcher.FetchCallbacks.ResponseItem)item);
  }
}
