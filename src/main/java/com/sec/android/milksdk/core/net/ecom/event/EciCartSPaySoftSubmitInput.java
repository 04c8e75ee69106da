/*
 * Immutable input carrying only the cart id for an SPay soft-submit request, stored unchecked and
 * read through its getter.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartSPaySoftSubmitInput extends EcbInput {
   private final String mCartId;

   public EciCartSPaySoftSubmitInput(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartSPaySoftSubmitInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
