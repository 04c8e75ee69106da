/*
 * Immutable input carrying only the cart id whose shipping method is requested; the final field is
 * set once at construction.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetShippingMethodInput extends EcbInput {
   private final String mCartId;

   public EciCartGetShippingMethodInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartGetShippingMethodInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
