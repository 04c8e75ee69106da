/*
 * Function that, for each android.util.Pair it receives, calls MakeupCamInternal.applyEyeLinerPair
 * with the applied-result data, the effect and live-setting controllers, and two ints captured at
 * construction. Whatever that call returns becomes the mapped value. The captured values are fixed
 * per instance, so each distinct pair of ints needs its own mapper.
 */
package com.renvivel.perfectlib;

import android.util.Pair;

import com.renvivel.perfectlib.makeupcam.camera.ApplyEffectCtrl;
import com.renvivel.perfectlib.makeupcam.camera.LiveSettingCtrl;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class EffectApplyMapper2
  implements Function
{
  public final ApplyEffects.AppliedResultData resultData;
  public final ApplyEffectCtrl applyEffectCtrl;
  public final LiveSettingCtrl liveSettingCtrl;
  /**
   * first and second are passed to the helper in this order, ahead of the pair; swapping them at
   * construction still compiles but changes the helper's inputs.
   */
  public final int first;
  public final int second;
  
  public EffectApplyMapper2(ApplyEffects.AppliedResultData resultData, ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int first, int second)
  {
    this.resultData = resultData;
    this.applyEffectCtrl = applyEffectCtrl;
    this.liveSettingCtrl = liveSettingCtrl;
    this.first = first;
    this.second = second;
  }
  
  public static Function create(ApplyEffects.AppliedResultData resultData, ApplyEffectCtrl applyEffectCtrl, LiveSettingCtrl liveSettingCtrl, int first, int second)
  {
    return new EffectApplyMapper2(resultData, applyEffectCtrl, liveSettingCtrl, first, second);
  }
  
  @Override
  public final Object apply(Object pair)
    throws Exception
  {
    return MakeupCamInternal.applyEyeLinerPair(resultData, applyEffectCtrl, liveSettingCtrl, first, second, (Pair)pair);
  }
}
