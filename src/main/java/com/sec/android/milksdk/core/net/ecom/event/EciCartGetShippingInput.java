/*
 * Immutable input carrying only the cart id for a shipping-information request, set once in the
 * constructor and never changed.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetShippingInput extends EcbInput {
   private final String mCartId;

   public EciCartGetShippingInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartGetShippingInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
