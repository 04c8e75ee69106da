/*
 * A stateless shared Function that passes each emitted List to
 * MakeupCamInternal.buildReshapeConfigWrapper2 and emits the result.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListConvertFunction implements Function
{
   public static final ListConvertFunction INSTANCE;

   static
   {
      INSTANCE = new ListConvertFunction();
   }

   public ListConvertFunction()
   {
   }

   public static Function getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      // The raw cast checks only that the value is a List, not the types of its elements.
      return MakeupCamInternal.buildReshapeConfigWrapper2((List)value);
   }
}
