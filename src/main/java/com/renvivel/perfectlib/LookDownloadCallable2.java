/*
 * Captures a LookHandler, a MakeupItem, a cancelable download session and a DownloadCallback. On
 * call() it passes all four to the static LookHandler.startLookDownload and returns the result.
 * Nothing starts at construction: the work begins only when the Callable is invoked, on the
 * invoking thread.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;

import java.util.concurrent.Callable;

public final class LookDownloadCallable2 implements Callable
{
   public final LookHandler handler;
   public final MakeupItem look;
   public final DownloadTaskCancelable session;
   public final LookHandler.DownloadCallback callback;

   public LookDownloadCallable2(LookHandler handler, MakeupItem look, DownloadTaskCancelable session, LookHandler.DownloadCallback callback)
   {
      this.handler = handler;
      this.look = look;
      this.session = session;
      this.callback = callback;
   }

   public static Callable create(LookHandler handler, MakeupItem look, DownloadTaskCancelable session, LookHandler.DownloadCallback callback)
   {
      return new LookDownloadCallable2(handler, look, session, callback);
   }

   @Override
   public final Object call() throws Exception
   {
      // Exceptions from startLookDownload propagate out of call unchanged.
      return LookHandler.startLookDownload(this.handler, this.look, this.session, this.callback);
   }
}
