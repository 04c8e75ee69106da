package com.renvivel.perfectlib;

/**
 * Passes stream errors to PhotoHandAr's ring-failure handler. The object must be a Throwable;
 * anything else raises ClassCastException.
 */
public final class DetectRingErrorConsumer implements RxFunctions.RxConsumer
{
  public final PhotoHandAr      photoHandAr;
  public final PhotoHandAr.DetectRingCallback callback;

  public DetectRingErrorConsumer(PhotoHandAr photoHandAr, PhotoHandAr.DetectRingCallback detectRingCallback)
  {
    this.photoHandAr = photoHandAr;
    this.callback = detectRingCallback;
  }

  public static RxFunctions.RxConsumer create(PhotoHandAr photoHandAr, PhotoHandAr.DetectRingCallback detectRingCallback)
  {
    return new DetectRingErrorConsumer(photoHandAr, detectRingCallback);
  }

  @Override
  public final void accept(Object obj) throws Exception
  {
    PhotoHandAr.onRingFailure(this.photoHandAr, this.callback, (Throwable) obj);
  }
}
