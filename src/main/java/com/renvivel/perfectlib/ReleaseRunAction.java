/*
 * Action with no instance state that calls CacheCleaner.logTransformEnd each time it runs.
 * getInstance always returns the same eagerly created instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class ReleaseRunAction
  implements Action
{
  public static final ReleaseRunAction instance = new ReleaseRunAction();
  
  public static Action getInstance()
  {
    return instance;
  }
  
  @Override
  public final void run()
    throws Exception
  {
    CacheCleaner.logTransformEnd();
  }
}
