/*
 * Completion Action that captures a SkuDataForProtocol, an ActionResult, a PatternItem and a map,
 * then passes all four to SkuDataForProtocol.buildTemplateUnchecked when run.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.Action;

public final class SkuSyncAction implements Action {
  public final SkuDataForProtocol helper;
  public final Map map;
  public final PatternModels.PatternItem config;
  public final SkuModels.ActionResult store;

  public SkuSyncAction(SkuDataForProtocol helper2, SkuModels.ActionResult store2, PatternModels.PatternItem config2, Map skuSetKeys) {
    this.helper = helper2;
    this.store = store2;
    this.config = config2;
    this.map = skuSetKeys;
  }

  public static Action create(SkuDataForProtocol helper2, SkuModels.ActionResult store2, PatternModels.PatternItem config2, Map skuSetKeys) {
    return new SkuSyncAction(helper2, store2, config2, skuSetKeys);
  }

  @Override
  public final void run() throws Exception {
    // The call order is helper, store, config, map, which differs from the constructor's parameter
    // order; any exception from the static method propagates out of run.
    SkuDataForProtocol.buildTemplateUnchecked(this.helper, this.store, this.config, this.map);
  }
}
