/*
 * Mapping function that calls NailVtoApplierBase.fetchSettingSingle for each emitted VtoSetting,
 * using the list captured at creation, and returns that call's result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class VtoSettingMapper2 implements Function
{
  public final List settings;

  public VtoSettingMapper2(List list)
  {
    this.settings = list;
  }

  public static Function create(List list)
  {
    return new VtoSettingMapper2(list);
  }

  @Override
  public final Object apply(Object obj) throws Exception
  {
    return NailVtoApplierBase.fetchSettingSingle(this.settings, (VtoSetting) obj);
  }
}
