/*
 * Rx mapping function that binds a PhotoMakeupInternal, an int and an EffectConfig at creation.
 * For each emitted list it calls PhotoMakeupInternal.applySettingsWithConfig with them and returns
 * that call's result as the mapped value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class EffectConfigListMapper implements Function
{
  public final PhotoMakeupInternal photoMakeup;
  public final int                    index;
  public final EffectConfig config;

  public EffectConfigListMapper(PhotoMakeupInternal photoMakeup, int i, EffectConfig effectConfig)
  {
    this.photoMakeup = photoMakeup;
    this.index = i;
    this.config = effectConfig;
  }

  public static Function create(PhotoMakeupInternal photoMakeup, int i, EffectConfig effectConfig)
  {
    return new EffectConfigListMapper(photoMakeup, i, effectConfig);
  }

  @Override
  public final Object apply(Object obj) throws Exception
  {
    // The incoming item must be a List; any other type fails the cast.
    return PhotoMakeupInternal.applySettingsWithConfig(this.photoMakeup, this.index, this.config, (List) obj);
  }
}
