/*
 * Adapts a captured MakeupCamInternal.AppliedEffect into an RxJava Function whose result comes
 * from MakeupCamInternal.processAppliedEffect.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ApplierFunction implements Function
{
   public final MakeupCamInternal.AppliedEffect applier;

   public ApplierFunction(MakeupCamInternal.AppliedEffect applier)
   {
      this.applier = applier;
   }

   public static Function create(MakeupCamInternal.AppliedEffect applier)
   {
      return new ApplierFunction(applier);
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      // The incoming value is ignored, so every emission yields a call on the same effect captured
      // at construction.
      return MakeupCamInternal.processAppliedEffect(this.applier);
   }
}
