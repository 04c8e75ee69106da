/*
 * RxJava Consumer that, on each received value, calls MakeupCamInternal.onReshapeIntensitiesSet
 * with the camera, map and callback captured at creation. The received value itself is never read,
 * so it serves only as a trigger.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ApplyMapConsumer
  implements Consumer
{
  public final MakeupCamInternal makeupCam;
  public final Map map;
  public final VtoApplier.ApplyCallback callback;
  
  public ApplyMapConsumer(MakeupCamInternal makeupCam, Map map, VtoApplier.ApplyCallback callback)
  {
    this.makeupCam = makeupCam;
    this.map = map;
    this.callback = callback;
  }
  
  /**
   * Static factory equivalent to the constructor, returning the instance typed as the plain
   * Consumer interface.
   */
  public static Consumer create(MakeupCamInternal makeupCam, Map map, VtoApplier.ApplyCallback callback)
  {
    return new ApplyMapConsumer(makeupCam, map, callback);
  }
  
  @Override
  public final void accept(Object value)
    throws Exception
  {
    MakeupCamInternal.onReshapeIntensitiesSet(makeupCam, map, callback);
  }
}
