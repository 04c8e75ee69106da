/*
 * Input pairing a cart id with a Samsung Pay payment payload and the caller's isSAUser flag; only
 * the constructor writes these fields.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentSamsungPayPayload;

public class EciCartPayMethodSamsungPayInput extends EcbInput {
   private final String mCartId;
   private final EcomCartPaymentSamsungPayPayload mBody;
   private boolean mIsSAUser = false;

   /**
    * Argument order is cart id, flag, then body; the flag replaces the field's false default on
    * every construction, and values are stored unchecked.
    */
   public EciCartPayMethodSamsungPayInput(String cartId, boolean isSAUser, EcomCartPaymentSamsungPayPayload body) {
      mCartId = cartId;
      mIsSAUser = isSAUser;
      mBody = body;
   }

   public EcomCartPaymentSamsungPayPayload getBody() {
      return mBody;
   }

   public String getCartId() {
      return mCartId;
   }

   public boolean getIsSAUser() {
      return mIsSAUser;
   }

   @Override
   public String toString() {
      return "EciCartPayMethodSamsungPayInput{" +
              "mCartId='" + mCartId + '\'' +
              "mIsSAUser='" + mIsSAUser + '\'' +
              "mBody='" + mBody + '\'' +
              '}';
   }
}
