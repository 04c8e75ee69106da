/*
 * Nail applier backed by a PhotoHandAr. The readiness and preparation hooks call its
 * checkNotReleased and checkDetected methods, and rendering goes through its frame processor.
 */
package com.renvivel.perfectlib;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.hand.CLHandARFilter;
import com.renvivel.thirdparty.com.google.common.util.concurrent.ListenableFuture;
import com.renvivel.thirdparty.io.reactivex.disposables.CompositeDisposable;

import app.makeup.params.TryoutEvent;

public class PhotoHandArSession
  extends NailVtoApplierBase
{
  /**
   * Public and not final, so reassigning it changes which PhotoHandAr every later override uses.
   */
  public PhotoHandAr handAr;
  
  public PhotoHandArSession(String text, CompositeDisposable disposableBag, TryoutEvent.TryoutPage settings, PhotoHandAr handAr)
  {
    super(text, disposableBag, settings);
    this.handAr = handAr;
  }
  
  @Override
  public final void ensureReady()
  {
    handAr.checkNotReleased();
  }
  
  @Override
  public final void onPrepare()
  {
    handAr.checkDetected();
  }
  
  @Override
  public final ListenableFuture<Bitmap> renderBitmap(CLHandARFilter.HandARParameters parameters)
  {
    // Java evaluates handAr.frameProcessor before calling createParamsTask. The task and the same
    // parameters then go to applyParamsAsync, whose future later yields the Bitmap.
    return handAr.frameProcessor.applyParamsAsync(handAr.createParamsTask(parameters), parameters);
  }
}
