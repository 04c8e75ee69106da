/*
 * A stateless shared Function that maps an emitted List to
 * ApplyEffectUtility.getFirstPatternGuid(list).
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class ListMappingFunction implements Function
{
   public static final ListMappingFunction INSTANCE;

   static
   {
      INSTANCE = new ListMappingFunction();
   }

   public ListMappingFunction()
   {
   }

   public static Function getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final Object apply(Object value) throws Exception
   {
      // What happens on an empty list is decided by getFirstPatternGuid, while a value that is not
      // a List throws ClassCastException.
      return ApplyEffectUtility.getFirstPatternGuid((List)value);
   }
}
