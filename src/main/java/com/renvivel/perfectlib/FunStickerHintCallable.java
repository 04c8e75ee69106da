/*
 * Captures a MakeupCamInternal and a FunStickerActionHintCallback so that
 * MakeupCamInternal.clearAllEffectsAsync can run later as a Callable; nothing runs at
 * construction.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class FunStickerHintCallable implements Callable {
  public final MakeupCamInternal helper;
  public final VtoApplier.FunStickerActionHintCallback callback;

  public FunStickerHintCallable(MakeupCamInternal makeupCamInternal, VtoApplier.FunStickerActionHintCallback funStickerActionHintCallback) {
    this.helper = makeupCamInternal;
    this.callback = funStickerActionHintCallback;
  }

  public static Callable create(MakeupCamInternal makeupCamInternal, VtoApplier.FunStickerActionHintCallback funStickerActionHintCallback) {
    return new FunStickerHintCallable(makeupCamInternal, funStickerActionHintCallback);
  }

  @Override
  public final Object call() throws Exception {
    // The static method receives the captured instance explicitly, and its return value or thrown
    // exception becomes the callable's outcome.
    return MakeupCamInternal.clearAllEffectsAsync(this.helper, this.callback);
  }
}
