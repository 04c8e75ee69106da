package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Binds one makeup item so its look is parsed lazily inside an Rx chain.
 */
public final class MakeupFunction implements Function {
  public final MakeupItem makeup;

  public MakeupFunction(MakeupItem makeupItem) {
    this.makeup = makeupItem;
  }

  public static Function create(MakeupItem makeupItem) {
    return new MakeupFunction(makeupItem);
  }

  // The incoming value is ignored; the look is parsed from the bound makeup item.
  @Override
  public final Object apply(Object obj) throws Exception {
    // Parsing failures propagate as exceptions, and the stream reports them as an error.
    return ApplyEffectUtility.parseLook(this.makeup);
  }
}
