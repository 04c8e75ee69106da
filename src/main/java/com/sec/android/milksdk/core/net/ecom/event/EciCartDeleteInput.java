/*
 * Immutable input naming the cart to delete by its id; the id is stored as given, without any null
 * or empty check.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartDeleteInput extends EcbInput {
   private final String mCartId;

   public EciCartDeleteInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartDeleteInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
