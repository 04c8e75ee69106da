/*
 * Maps each emitted EffectResults.EffectResult through PhotoMakeupInternal.mapVtoSettingToProduct,
 * combined with the VtoSetting and item list captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingFunction6 implements Function
{
   public final VtoSetting setting;
   public final List items;

   public VtoSettingFunction6(VtoSetting setting, List items)
   {
      this.setting = setting;
      this.items = items;
   }

   public static Function create(VtoSetting setting, List items)
   {
      return new VtoSettingFunction6(setting, items);
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      // The setting and list stay the same for every result passing through one instance; only the
      // EffectResult varies between calls.
      return PhotoMakeupInternal.mapVtoSettingToProduct(this.setting, this.items, (EffectResults.EffectResult)value);
   }
}
