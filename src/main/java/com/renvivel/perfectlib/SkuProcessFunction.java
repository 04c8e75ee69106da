/*
 * Adapts each SkuDataForProtocol.DownloadTask in a stream into a call to the static
 * SkuHandler.processSku. That call receives the handler, the listener, the fetcher and all the
 * bookkeeping captured at creation. The cache, counter, pending queue, results map and options are
 * held by reference. Every task processed through one instance, and any other function built from
 * the same objects, therefore works on the same collections. Only the DownloadTask argument
 * differs between calls.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;
import com.renvivel.perfectlib.internal.DownloadTaskCancelable;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicInteger;

public final class SkuProcessFunction implements Function
{
   public final SkuHandler handler;
   public final DownloadTaskCancelable listener;
   public final SkuDataForProtocol fetcher;
   public final Map cache;
   public final AtomicInteger counter;
   public final Queue pending;
   public final Map results;
   public final boolean strict;
   public final ProgressListener2 progress;
   /**
    * Fixed at construction and passed unchanged to every processSku call. This sets it apart from
    * the AtomicInteger counter, whose value can change between calls.
    */
   public final int total;
   public final Map options;

   public SkuProcessFunction(SkuHandler handler, DownloadTaskCancelable listener, SkuDataForProtocol fetcher, Map cache, AtomicInteger counter, Queue pending, Map results, boolean strict, ProgressListener2 progress, int total, Map options)
   {
      this.handler = handler;
      this.listener = listener;
      this.fetcher = fetcher;
      this.cache = cache;
      this.counter = counter;
      this.pending = pending;
      this.results = results;
      this.strict = strict;
      this.progress = progress;
      this.total = total;
      this.options = options;
   }

   public static Function create(SkuHandler handler, DownloadTaskCancelable listener, SkuDataForProtocol fetcher, Map cache, AtomicInteger counter, Queue pending, Map results, boolean strict, ProgressListener2 progress, int total, Map options)
   {
      return new SkuProcessFunction(handler, listener, fetcher, cache, counter, pending, results, strict, progress, total, options);
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      // A value that is not a DownloadTask throws ClassCastException before processSku is entered,
      // so none of the shared collections are reached for it.
      return SkuHandler.processSku(this.handler, this.listener, this.fetcher, this.cache, this.counter, this.pending, this.results, this.strict, this.progress, this.total, this.options, (SkuDataForProtocol.DownloadTask)value);
   }
}
