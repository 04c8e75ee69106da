/*
 * Action that, when run, calls TagHandler.logSyncServerByTypeEnd with the SyncType captured at
 * creation. TagErrorConsumer3 holds the same kind of SyncType but reports through
 * logSyncServerByTypeFailure.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class TagHandlerRunAction
  implements Action
{
  public final TagHandler.SyncType syncType;
  
  public TagHandlerRunAction(TagHandler.SyncType syncType)
  {
    this.syncType = syncType;
  }
  
  public static Action create(TagHandler.SyncType syncType)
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
