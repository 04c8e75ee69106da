/*
 * A stateless shared RxJava Predicate; each test casts the item to ContentItems.ContentItem and
 * returns what ContentPreloader.isDefinedType says about it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Predicate;

public final class ContentPreloadPredicate implements Predicate
{
   public static final ContentPreloadPredicate INSTANCE;

   static
   {
      INSTANCE = new ContentPreloadPredicate();
   }

   public ContentPreloadPredicate()
   {
   }

   public static Predicate getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final boolean test(Object value) throws Exception
   {
      // A value that is not a ContentItem throws ClassCastException here, and that exception
      // leaves test.
      return ContentPreloader.isDefinedType((ContentItems.ContentItem)value);
   }
}
