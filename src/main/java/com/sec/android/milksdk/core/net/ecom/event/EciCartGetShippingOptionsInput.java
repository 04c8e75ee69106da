/*
 * Immutable input carrying only the cart id for which shipping options are requested, stored
 * without checks and read back through the single getter.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetShippingOptionsInput extends EcbInput {
   private final String mCartId;

   public EciCartGetShippingOptionsInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartGetShippingOptionsInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
