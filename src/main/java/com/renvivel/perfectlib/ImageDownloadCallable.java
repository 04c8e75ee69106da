/*
 * Defers ApplyEffectUtility.DownloadLoader.downloadImage until call() and captures the url, image
 * source and cancelable listener for it. The download therefore starts only when the Callable is
 * invoked, on the thread that invokes it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.internal.DownloadTaskCancelable;

import java.util.concurrent.Callable;

public final class ImageDownloadCallable implements Callable
{
   public final String url;
   public final Configuration.ImageSource source;
   public final DownloadTaskCancelable listener;

   public ImageDownloadCallable(String url, Configuration.ImageSource source, DownloadTaskCancelable listener)
   {
      this.url = url;
      this.source = source;
      this.listener = listener;
   }

   public static Callable create(String url, Configuration.ImageSource source, DownloadTaskCancelable listener)
   {
      return new ImageDownloadCallable(url, source, listener);
   }

   @Override
   public final Object call() throws Exception
   {
      // Any exception from downloadImage propagates out of call, because call declares throws
      // Exception.
      return ApplyEffectUtility.DownloadLoader.downloadImage(this.url, this.source, this.listener);
   }
}
