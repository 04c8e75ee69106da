package com.renvivel.perfectlib;

/**
 * Action that resets the handler's sync state when the sync is cancelled.
 */
public final class TagCloseAction
  implements RxFunctions.RxAction
{
  public final TagHandler handler;
  
  public TagCloseAction(TagHandler handler)
  {
    this.handler = handler;
  }
  
  public static RxFunctions.RxAction create(TagHandler handler)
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
