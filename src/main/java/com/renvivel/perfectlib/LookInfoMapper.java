/*
 * Function that maps each Pair2.KeyFilePair it receives through LookHandler.cacheLookInfo,
 * supplying the captured LookHandler and LookInfo. The helper's return value becomes the mapped
 * item.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.Pair2;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookInfoMapper
  implements Function
{
  public final LookHandler handler;
  public final LookInfo lookInfo;
  
  public LookInfoMapper(LookHandler handler, LookInfo lookInfo)
  {
    this.handler = handler;
    this.lookInfo = lookInfo;
  }
  
  public static Function create(LookHandler handler, LookInfo lookInfo)
  {
    return new LookInfoMapper(handler, lookInfo);
  }
  
  @Override
  public final Object apply(Object pair)
    throws Exception
  {
    // An item of any other type fails the cast with ClassCastException before the helper runs.
    return LookHandler.cacheLookInfo(handler, lookInfo, (Pair2.KeyFilePair)pair);
  }
}
