/*
 * Immutable input carrying the cart id for which a payment URL is requested; it holds nothing else
 * and does no validation.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetPaymentUrlInput extends EcbInput {
   private final String mCartId;

   public EciCartGetPaymentUrlInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartGetPaymentUrlInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
