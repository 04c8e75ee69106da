/*
 * Immutable input carrying the cart id for a payment-information request; the id is stored exactly
 * as the caller supplies it.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetPayInput extends EcbInput {

   private final String mCartId;
   public EciCartGetPayInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartGetPayInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
