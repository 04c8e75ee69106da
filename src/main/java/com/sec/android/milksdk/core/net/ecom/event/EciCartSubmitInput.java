/*
 * Input for submitting a cart, carrying the cart id, the caller's isSAUser flag and one of two
 * payload forms. Each constructor fills one payload and sets the other to null, so a consumer can
 * choose the submit path by which getter returns non-null.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartSubmitPayload;
import com.samsung.ecom.net.ecom.api.model.EcomSubmitCartEndlessAislePayload;

public class EciCartSubmitInput extends EcbInput {


   private final String mCartId;
   private boolean mIsSAUser = false;
   private final EcomCartSubmitPayload mSPayBillingPayload;
   /**
    * Not final, but only the constructors assign it.
    */
   private EcomSubmitCartEndlessAislePayload mEndlessAislePayload;

   /**
    * Argument order differs between the two constructors: the flag comes last here and second in
    * the other.
    */
   public EciCartSubmitInput(String cartId, EcomCartSubmitPayload SPayBillingPayload,boolean isSAUser) {
      mCartId = cartId;
      mSPayBillingPayload = SPayBillingPayload;
      mEndlessAislePayload = null;
      mIsSAUser = isSAUser;
   }

   public EciCartSubmitInput(String cartId, boolean isSAUser,EcomSubmitCartEndlessAislePayload endlessAisleSubmitPayload) {
      mCartId = cartId;
      mSPayBillingPayload = null;
      mEndlessAislePayload = endlessAisleSubmitPayload;
      mIsSAUser = isSAUser;
   }

   public String getCartId() {
      return mCartId;
   }

   public EcomSubmitCartEndlessAislePayload getEndlessAislePayload() { return mEndlessAislePayload; }

   public boolean getIsSAUser() {
      return mIsSAUser;
   }

   public EcomCartSubmitPayload getSPayPayload() {
      return mSPayBillingPayload;
   }

   @Override
   public String toString() {
      return "EciCartSubmitInput{" +
         "mCartId='" + mCartId + '\'' +
         "mIsSAUser='" + mIsSAUser + '\'' +
         '}';
   }
}
