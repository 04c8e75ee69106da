package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the loaded List of effect ids, with the loader, to VtoEffectApplier.getEffectIdsSuccess.
 */
public final class ListResultConsumer2 implements Consumer
{
   public final VtoEffectApplier loader;
   public final VtoEffectApplier.EffectIdsCallback callback;

   public ListResultConsumer2(VtoEffectApplier loader, VtoEffectApplier.EffectIdsCallback callback)
   {
      this.loader = loader;
      this.callback = callback;
   }

   public static Consumer create(VtoEffectApplier loader, VtoEffectApplier.EffectIdsCallback callback)
   {
      return new ListResultConsumer2(loader, callback);
   }

   @Override
   public final void accept(Object value) throws Exception
   {
      VtoEffectApplier.getEffectIdsSuccess(this.loader, this.callback, (List)value);
   }
}
