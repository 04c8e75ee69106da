/*
 * Immutable input carrying a cart id and a PayPal status string for a cart refresh.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartRefreshInput extends EcbInput {
   private final String mCartId;
   private final String mPaypalStatus;

   /**
    * The parameter shares the field's name, so the this qualifier is needed for the assignment to
    * reach the field.
    */
   public EciCartRefreshInput(String cartId, String mPaypalStatus) {
      mCartId = cartId;
      this.mPaypalStatus = mPaypalStatus;
   }

   public String getCartId() {
      return mCartId;
   }

   public String getPaypalStatus() {
      return mPaypalStatus;
   }

   @Override
   public String toString() {
      return "EciCartRefreshInput{" +
            "mCartId='" + mCartId + '\'' +
            '}';
   }
}
