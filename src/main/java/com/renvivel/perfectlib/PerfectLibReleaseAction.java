package com.renvivel.perfectlib;

/**
 * Stateless completion action that restores the saved library parameters.
 */
public final class PerfectLibReleaseAction
  implements RxFunctions.RxAction
{
  public static final PerfectLibReleaseAction instance = new PerfectLibReleaseAction();
  
  public static RxFunctions.RxAction getInstance()
  {
    return instance;
  }
  
  @Override
  public final void run()
    throws Exception
  {
    PerfectLib.restoreSavedParams();
  }
}
