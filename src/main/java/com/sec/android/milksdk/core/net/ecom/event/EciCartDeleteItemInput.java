/*
 * Immutable input identifying a cart line item to delete, by cart id, line item id and parent line
 * item id, all fixed at construction.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartDeleteItemInput extends EcbInput {

   private final String mCartId;
   private final String mLineItemId;
   private final String mParentLineItemId;
   /**
    * No argument is checked; a null parent id is stored as null and passed on unchanged.
    */
   public EciCartDeleteItemInput(String cartId, String lineItemId, String parentLineItemId) {
      mCartId = cartId;
      mLineItemId = lineItemId;
      mParentLineItemId = parentLineItemId;
   }

   public String getCartId() {
      return mCartId;
   }

   public String getLineItemId() {
      return mLineItemId;
   }

   public String getParentLineItemId() {
      return mParentLineItemId;
   }

   @Override
   public String toString() {
      return "EciCartDeleteItemInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mLineItemId='" + mLineItemId + '\'' +
            ", mParentLineItemId='" + mParentLineItemId + '\'' +
            '}';
   }
}
