/*
 * Defers PhotoMakeupInternal.applyEffectLists until call(). It hands over the manager, index,
 * flag, the sticker and action-hint lists, and the callback captured at creation. Both lists are
 * held by reference, so applyEffectLists sees any changes made to them before call() runs.
 */
package com.renvivel.perfectlib;

import java.util.List;
import java.util.concurrent.Callable;

public final class VtoFunStickerCallable implements Callable
{
   public final PhotoMakeupInternal manager;
   public final int index;
   public final boolean enabled;
   public final List stickers;
   public final List actionHints;
   public final VtoApplier.FunStickerActionHintCallback callback;

   public VtoFunStickerCallable(PhotoMakeupInternal manager, int index, boolean enabled, List stickers, List actionHints, VtoApplier.FunStickerActionHintCallback callback)
   {
      this.manager = manager;
      this.index = index;
      this.enabled = enabled;
      this.stickers = stickers;
      this.actionHints = actionHints;
      this.callback = callback;
   }

   public static Callable create(PhotoMakeupInternal manager, int index, boolean enabled, List stickers, List actionHints, VtoApplier.FunStickerActionHintCallback callback)
   {
      return new VtoFunStickerCallable(manager, index, enabled, stickers, actionHints, callback);
   }

   @Override
   public final Object call() throws Exception
   {
      // Exceptions from applyEffectLists propagate out of call; this class does not pass them to
      // the callback.
      return PhotoMakeupInternal.applyEffectLists(this.manager, this.index, this.enabled, this.stickers, this.actionHints, this.callback);
   }
}
