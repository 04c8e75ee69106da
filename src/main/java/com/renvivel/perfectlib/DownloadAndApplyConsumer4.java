package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Handles the Optional result of an apply-by-guid step by passing it, with the captured
 * downloader, url and callback, to onApplyLookGuidSuccess.
 */
public final class DownloadAndApplyConsumer4 implements Consumer
{
   public final NailVtoApplierBase downloader;
   public final String url;
   public final NailVtoApplier.DownloadAndApplyCallback callback;

   public DownloadAndApplyConsumer4(NailVtoApplierBase downloader, String url, NailVtoApplier.DownloadAndApplyCallback callback)
   {
      this.downloader = downloader;
      this.url = url;
      this.callback = callback;
   }

   public static Consumer create(NailVtoApplierBase downloader, String url, NailVtoApplier.DownloadAndApplyCallback callback)
   {
      return new DownloadAndApplyConsumer4(downloader, url, callback);
   }

   @Override
   public final void accept(Object value) throws Exception
   {
      // The value must be a ResultFunctions.Optional; any other type throws ClassCastException
      // before the handler runs.
      NailVtoApplierBase.onApplyLookGuidSuccess(this.downloader, this.url, this.callback, (ResultFunctions.Optional)value);
   }
}
