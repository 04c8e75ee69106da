package com.renvivel.perfectlib;

/**
 * Completion action that logs the end of a server sync for one sync type.
 */
public final class TagHandlerRunAction
  implements RxFunctions.RxAction
{
  public final TagHandler.SyncType syncType;
  
  public TagHandlerRunAction(TagHandler.SyncType syncType)
  {
    this.syncType = syncType;
  }
  
  public static RxFunctions.RxAction create(TagHandler.SyncType syncType)
  {
    return new TagHandlerRunAction(syncType);
  }
  
  @Override
  public final void run()
    throws Exception
  {
    TagHandler.logSyncServerByTypeEnd(syncType);
  }
}
