/*
 * Function that maps a List to the result of LookHandler.getLooksByGuids. It has no instance
 * fields, so one eagerly created shared instance serves every caller.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class LookListTransformer
  implements Function
{
  public static final LookListTransformer instance = new LookListTransformer();
  
  public static Function getInstance()
  {
    return instance;
  }
  
  @Override
  public final Object apply(Object list)
    throws Exception
  {
    return LookHandler.getLooksByGuids((List)list);
  }
}
