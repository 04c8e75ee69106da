/*
 * Shared stateless Function that maps a SkuSetItem to its SKU GUID through getSkuGuid, so a stream
 * of sku set rows becomes a stream of GUIDs.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSetItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuSetValueFunction implements Function {
  public static final SkuSetValueFunction INSTANCE;

  public SkuSetValueFunction() {
  }

  public static Function getInstance() {
    return INSTANCE;
  }

  static {
    INSTANCE = new SkuSetValueFunction();
  }

  @Override
  public final Object apply(Object obj) {
    return ((SkuSetItem) obj).getSkuGuid();
  }
}
