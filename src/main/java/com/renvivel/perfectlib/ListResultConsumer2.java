package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

/**
 * Passes the loaded List of effect ids, with the loader, to ContentLoader.getEffectIdsSuccess.
 */
public final class ListResultConsumer2 implements Consumer
{
   public final ContentLoader loader;
   public final ContentLoader.EffectIdsCallback callback;

   public ListResultConsumer2(ContentLoader loader, ContentLoader.EffectIdsCallback callback)
   {
      this.loader = loader;
      this.callback = callback;
   }

   public static Consumer create(ContentLoader loader, ContentLoader.EffectIdsCallback callback)
   {
      return new ListResultConsumer2(loader, callback);
   }

   @Override
   public final void accept(Object value) throws Exception
   {
      ContentLoader.getEffectIdsSuccess(this.loader, this.callback, (List)value);
   }
}
