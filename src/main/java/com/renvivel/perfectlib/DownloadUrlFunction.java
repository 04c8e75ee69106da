/*
 * Maps each emitted string to the result of ApplyEffectUtility.downloadSkuSetWithStrategy. Each
 * call pairs the string with the cache strategy, image source, cancelable download listener and
 * network priority fixed at creation. Because these four fields are final, every string passing
 * through one instance is handled with the same settings.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.NetworkTask;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class DownloadUrlFunction implements Function
{
   public final DownloadCacheStrategy strategy;
   public final Configuration.ImageSource source;
   public final DownloadTaskCancelable listener;
   public final NetworkTask.Priority request;

   public DownloadUrlFunction(DownloadCacheStrategy strategy, Configuration.ImageSource source, DownloadTaskCancelable listener, NetworkTask.Priority request)
   {
      this.strategy = strategy;
      this.source = source;
      this.listener = listener;
      this.request = request;
   }

   public static Function create(DownloadCacheStrategy strategy, Configuration.ImageSource source, DownloadTaskCancelable listener, NetworkTask.Priority request)
   {
      return new DownloadUrlFunction(strategy, source, listener, request);
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      // The upstream value must be a String, and any other type throws ClassCastException; a null
      // passes the cast and is handed on as is.
      return ApplyEffectUtility.downloadSkuSetWithStrategy(this.strategy, this.source, this.listener, this.request, (String)value);
   }
}
