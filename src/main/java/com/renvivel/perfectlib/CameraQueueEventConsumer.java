/*
 * Consumer that forwards each received Runnable to the captured CameraView's queueEvent method.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class CameraQueueEventConsumer
  implements Consumer
{
  public final CameraView cameraView;
  
  public CameraQueueEventConsumer(CameraView cameraView)
  {
    this.cameraView = cameraView;
  }
  
  public static Consumer create(CameraView cameraView)
  {
    return new CameraQueueEventConsumer(cameraView);
  }
  
  @Override
  public final void accept(Object runnable)
  {
    // An item that is not a Runnable fails here with ClassCastException before it reaches the
    // view.
    cameraView.queueEvent((Runnable)runnable);
  }
}
