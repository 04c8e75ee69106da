/*
 * Immutable input pairing a cart id with a billing account provider, so the consumer can ask which
 * billing records apply to that cart for that provider.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomBillingAccountProvider;

public class EciCartGetApplicableBillingRecordsInput extends EcbInput {
   private final String mCartId;
   private final EcomBillingAccountProvider mAccountProvider;

   /**
    * Both values are kept as given; the provider object is held by reference, not copied.
    */
   public EciCartGetApplicableBillingRecordsInput(String cartId, EcomBillingAccountProvider accountProvider) {
      mCartId = cartId;
      mAccountProvider = accountProvider;
   }

   public EcomBillingAccountProvider getAccountProvider() {
      return mAccountProvider;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartGetApplicableBillingRecordsInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mAccountProvider=" + mAccountProvider +
            '}';
   }
}
