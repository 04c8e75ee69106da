/*
 * Callable returning LiveMakeupApplier.collectReshapeEffectIds for the stored LiveSettingCtrl, so
 * the collection runs only on the thread that calls it.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;

import java.util.concurrent.Callable;

public final class LiveSettingCallable3 implements Callable {
  public final LiveSettingCtrl liveSettingCtrl;

  public LiveSettingCallable3(LiveSettingCtrl liveSettingCtrl) {
    this.liveSettingCtrl = liveSettingCtrl;
  }

  public static Callable create(LiveSettingCtrl liveSettingCtrl) {
    return new LiveSettingCallable3(liveSettingCtrl);
  }

  @Override
  public final Object call() throws Exception {
    return LiveMakeupApplier.collectReshapeEffectIds(liveSettingCtrl);
  }
}
