package com.renvivel.perfectlib;

/**
 * Stateless completion action that logs the end of the transform step.
 */
public final class ReleaseRunAction
  implements RxFunctions.RxAction
{
  public static final ReleaseRunAction instance = new ReleaseRunAction();
  
  public static RxFunctions.RxAction getInstance()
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
