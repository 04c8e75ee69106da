package com.renvivel.perfectlib;

/**
 * Stateless predicate that keeps only content items ContentPreloader.isDefinedType accepts.
 */
public final class ContentPreloadPredicate implements RxFunctions.RxPredicate
{
   public static final ContentPreloadPredicate INSTANCE;

   static
   {
      INSTANCE = new ContentPreloadPredicate();
   }

   public ContentPreloadPredicate()
   {
   }

   public static RxFunctions.RxPredicate getInstance()
   {
      return INSTANCE;
   }

   @Override
   public final boolean test(Object value) throws Exception
   {
      return ContentPreloader.isDefinedType((ContentItems.ContentItem)value);
   }
}
