/*
 * Immutable input pairing a cart id with a payment payload for setting the cart's payment method;
 * both references are fixed at construction.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartPaymentPayload;

public class EciCartPayMethodInput extends EcbInput {

   private final String mCartId;
   private final EcomCartPaymentPayload mBody;

   public EciCartPayMethodInput(String cartId, EcomCartPaymentPayload body) {
      mCartId = cartId;
      mBody = body;
   }

   public EcomCartPaymentPayload getBody() {
      return mBody;
   }

   public String getCartId() {
      return mCartId;
   }

   /**
    * The body is rendered through its own toString, appearing as null when none was given.
    */
   @Override
   public String toString() {
      return "EciCartPayMethodInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mBody=" + mBody +
            '}';
   }
}
