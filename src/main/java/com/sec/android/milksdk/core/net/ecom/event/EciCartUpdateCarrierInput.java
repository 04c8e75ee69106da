/*
 * Immutable input naming a cart line item by cart id and line item id, together with the carrier
 * information to apply to it.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomLineItemCarrierInfo;

public class EciCartUpdateCarrierInput extends EcbInput {


   private final String mCartId;
   private final String mLineItemId;
   private final EcomLineItemCarrierInfo mBody;

   /**
    * All three values are stored as given; the carrier info object is held by reference, so the
    * consumer reads the caller's instance.
    */
   public EciCartUpdateCarrierInput(String cartId, String lineItemId, EcomLineItemCarrierInfo body) {
      mCartId = cartId;
      mLineItemId = lineItemId;
      mBody = body;
   }

   public EcomLineItemCarrierInfo getBody() {
      return mBody;
   }

   public String getCartId() {
      return mCartId;
   }

   public String getLineItemId() {
      return mLineItemId;
   }

   @Override
   public String toString() {
      return "EciCartUpdateCarrierInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mLineItemId='" + mLineItemId + '\'' +
            ", mBody=" + mBody +
            '}';
   }
}
