/*
 * Tests each emitted SkuSet against the captured list by delegating to
 * SkuCacheStrategyHelper.isSkuSetOutdated.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.skuset.SkuSet;
import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class ListFilterPredicate implements Predicate
{
   /**
    * Held by reference and not copied, so any changes the creator makes to the list are seen by
    * later tests.
    */
   public final List items;

   public ListFilterPredicate(List items)
   {
      this.items = items;
   }

   public static Predicate create(List items)
   {
      return new ListFilterPredicate(items);
   }

   @Override
   public final boolean test(Object value) throws Exception
   {
      return SkuCacheStrategyHelper.isSkuSetOutdated(this.items, (SkuSet)value);
   }
}
