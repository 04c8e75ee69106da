/*
 * Consumer that takes a ResultFunctions.Optional from a stream and hands it, with the captured
 * ContentLoader and DownloadCallback, to the static ContentLoader.applyEffectIdsSuccess.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ResultHandlerConsumer
  implements Consumer
{
  public final ContentLoader loader;
  public final ContentLoader.DownloadCallback callback;
  
  public ResultHandlerConsumer(ContentLoader loader, ContentLoader.DownloadCallback callback)
  {
    this.loader = loader;
    this.callback = callback;
  }
  
  public static Consumer create(ContentLoader loader, ContentLoader.DownloadCallback callback)
  {
    return new ResultHandlerConsumer(loader, callback);
  }
  
  @Override
  public final void accept(Object result)
    throws Exception
  {
    // This class does not unwrap the Optional; it reaches the helper exactly as received, whether
    // empty or not.
    ContentLoader.applyEffectIdsSuccess(loader, callback, (ResultFunctions.Optional)result);
  }
}
