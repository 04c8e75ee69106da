/*
 * Adapts a ProgressListener2 into calls to TagHandler.reportTagProgress, so each onProgress value
 * is forwarded along with the captured ProgressEmitter.
 */
package com.renvivel.perfectlib;

import com.renvivel.common.network.ProgressListener2;

public final class ProgressTagCallback implements ProgressListener2
{
   public final TagDownloads.ProgressEmitter tag;

   public ProgressTagCallback(TagDownloads.ProgressEmitter tag)
   {
      this.tag = tag;
   }

   public static ProgressListener2 create(TagDownloads.ProgressEmitter tag)
   {
      return new ProgressTagCallback(tag);
   }

   @Override
   public final void onProgress(double progress)
   {
      // The double is forwarded unchanged; no range check or clamping happens here.
      TagHandler.reportTagProgress(this.tag, progress);
   }
}
