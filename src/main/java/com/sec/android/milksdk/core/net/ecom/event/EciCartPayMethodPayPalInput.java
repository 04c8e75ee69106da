/*
 * Input pairing a cart id with a PayPal payment payload and the caller's isSAUser flag, all set in
 * the one constructor.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayPalPayload;

public class EciCartPayMethodPayPalInput extends EcbInput {
   private final String mCartId;
   private final EcomCartPaymentPayPalPayload mBody;
   /**
    * The false initializer is always overwritten by the constructor, which is the only writer; the
    * field is not final, but nothing here changes it afterwards.
    */
   private boolean mIsSAUser = false;

   public EciCartPayMethodPayPalInput(String cartId, boolean isSAUser, EcomCartPaymentPayPalPayload body) {
      mCartId = cartId;
      mIsSAUser = isSAUser;
      mBody = body;
   }

   public EcomCartPaymentPayPalPayload getBody() {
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
      return "EciCartPayMethodPayPalInput{" +
              "mCartId='" + mCartId + '\'' +
              "mIsSAUser='" + mIsSAUser + '\'' +
              "mBody='" + mBody + '\'' +
              '}';
   }
}
