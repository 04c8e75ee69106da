/*
 * Error consumer that passes each Throwable, together with the captured SyncType, to
 * TagHandler.logSyncServerByTypeFailure. TagHandlerRunAction takes the same kind of SyncType and
 * calls logSyncServerByTypeEnd instead.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class TagErrorConsumer3
  implements Consumer
{
  public final TagHandler.SyncType syncType;
  
  public TagErrorConsumer3(TagHandler.SyncType syncType)
  {
    this.syncType = syncType;
  }
  
  public static Consumer create(TagHandler.SyncType syncType)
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
