/*
 * Action with no instance state whose run method calls PerfectLib.restoreSavedParams. getInstance
 * returns one eagerly built shared instance on every call.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class PerfectLibReleaseAction
  implements Action
{
  public static final PerfectLibReleaseAction instance = new PerfectLibReleaseAction();
  
  public static Action getInstance()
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
