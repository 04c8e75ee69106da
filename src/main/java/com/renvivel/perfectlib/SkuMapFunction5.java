/*
 * Maps each SkuActions.ActionResult to the result of SkuHandler.mapStatusForSku, evaluated against
 * the two maps captured at creation.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class SkuMapFunction5 implements Function
{
   /**
    * Both maps are held by reference, so entries the creator adds after construction are visible
    * when apply runs.
    */
   public final Map skus;
   public final Map details;

   public SkuMapFunction5(Map skus, Map details)
   {
      this.skus = skus;
      this.details = details;
   }

   public static Function create(Map skus, Map details)
   {
      return new SkuMapFunction5(skus, details);
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      return SkuHandler.mapStatusForSku(this.skus, this.details, (SkuActions.ActionResult)value);
   }
}
