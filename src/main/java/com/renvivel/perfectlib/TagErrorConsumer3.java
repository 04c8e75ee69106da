package com.renvivel.perfectlib;

/**
 * Error consumer that logs a failed server sync for one sync type.
 */
public final class TagErrorConsumer3
  implements RxFunctions.RxConsumer
{
  public final TagHandler.SyncType syncType;
  
  public TagErrorConsumer3(TagHandler.SyncType syncType)
  {
    this.syncType = syncType;
  }
  
  public static RxFunctions.RxConsumer create(TagHandler.SyncType syncType)
  {
    return new TagErrorConsumer3(syncType);
  }
  
  @Override
  public final void accept(Object error)
    throws Exception
  {
    TagHandler.logSyncServerByTypeFailure(syncType, (Throwable)error);
  }
}
