/*
 * Immutable input pairing a cart id with an encrypted guest payment payload for setting the cart's
 * payment method.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartGuestPaymentEncrypted;

public class EciCartPayMethodEncryptedInput extends EcbInput {

   private final String mCartId;
   private final EcomCartGuestPaymentEncrypted mBody;

   public EciCartPayMethodEncryptedInput(String cartId, EcomCartGuestPaymentEncrypted body) {
      mCartId = cartId;
      mBody = body;
   }

   public EcomCartGuestPaymentEncrypted getBody() {
      return mBody;
   }

   public String getCartId() {
      return mCartId;
   }

   /**
    * Includes the body through its own toString, so whatever that class prints about the payment
    * ends up in this text.
    */
   @Override
   public String toString() {
      return "EciCartPayMethodEncryptedInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mBody=" + mBody +
            '}';
   }
}
