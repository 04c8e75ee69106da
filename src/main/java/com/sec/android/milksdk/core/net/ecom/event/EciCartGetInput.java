/*
 * Immutable input naming the cart to fetch by id; the id is not validated and a null is passed
 * through as is.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetInput extends EcbInput {

   private final String mCartId;

   public EciCartGetInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartGetInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
