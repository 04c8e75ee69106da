/*
 * Action that, when run, calls TagHandler.resetSyncServerStateOnCancel with the TagHandler
 * captured at creation. It takes no stream value, so it suits termination or disposal hooks.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class TagCloseAction
  implements Action
{
  public final TagHandler handler;
  
  public TagCloseAction(TagHandler handler)
  {
    this.handler = handler;
  }
  
  public static Action create(TagHandler handler)
  {
    return new TagCloseAction(handler);
  }
  
  @Override
  public final void run()
    throws Exception
  {
    TagHandler.resetSyncServerStateOnCancel(handler);
  }
}
