/*
 * Rx error consumer that casts each received item to Throwable and passes it to
 * PhotoHandAr.onRingFailure, together with the PhotoHandAr instance and the ring detection
 * callback bound at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class DetectRingErrorConsumer implements Consumer
{
  public final PhotoHandAr      photoHandAr;
  public final PhotoHandAr.DetectRingCallback callback;

  public DetectRingErrorConsumer(PhotoHandAr photoHandAr, PhotoHandAr.DetectRingCallback detectRingCallback)
  {
    this.photoHandAr = photoHandAr;
    this.callback = detectRingCallback;
  }

  public static Consumer create(PhotoHandAr photoHandAr, PhotoHandAr.DetectRingCallback detectRingCallback)
  {
    return new DetectRingErrorConsumer(photoHandAr, detectRingCallback);
  }

  @Override
  public final void accept(Object obj) throws Exception
  {
    // A non-Throwable item fails the cast here.
    PhotoHandAr.onRingFailure(this.photoHandAr, this.callback, (Throwable) obj);
  }
}
