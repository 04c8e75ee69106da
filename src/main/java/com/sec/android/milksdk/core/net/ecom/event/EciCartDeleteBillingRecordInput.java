/*
 * Immutable holder for the cart id and billing record id that a billing-record deletion needs,
 * both set once at construction and exposed through getters.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartDeleteBillingRecordInput extends EcbInput {
   private final String mCartId;
   private final String mBillingRecordId;

   /**
    * Neither id is checked, so null or empty values reach the consumer as given.
    */
   public EciCartDeleteBillingRecordInput(String cartId, String billingRecordId) {
      mCartId = cartId;
      mBillingRecordId = billingRecordId;
   }

   public String getBillingRecordId() {
      return mBillingRecordId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartDeleteBillingRecordInput{" +
            "mCartId='" + mCartId + '\'' +
            "mBillingRecordId='" + mBillingRecordId + '\'' +
            '}';
   }
}
