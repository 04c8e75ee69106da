/*
 * Immutable input pairing a cart id with the shipping method to set on that cart.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomShippingMethod;

public class EciCartSetShippingMethodInput extends EcbInput {
   private final String mCartId;
   private final EcomShippingMethod mBody;

   public EciCartSetShippingMethodInput(String cartId, EcomShippingMethod body) {
      mCartId = cartId;
      mBody = body;
   }

   public EcomShippingMethod getBody() {
      return mBody;
   }

   public String getCartId() {
      return mCartId;
   }

   /**
    * The shipping method appears through its own toString, or as null if none was given.
    */
   @Override
   public String toString() {
      return "EciCartSetShippingMethodInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mBody=" + mBody +
            '}';
   }
}
