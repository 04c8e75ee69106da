/*
 * Immutable input pairing a cart id with a finance plan payload for setting the cart's finance
 * plan.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomFinancePlanPayload;

public class EciCartSetFinancePlanInput extends EcbInput {

    private final String               mCartId;
    private final EcomFinancePlanPayload mBody;

    /**
     * Both references are stored without copying, so later changes the caller makes to the payload
     * object are visible through getBody.
     */
    public EciCartSetFinancePlanInput(String cartId, EcomFinancePlanPayload body) {
       mCartId = cartId;
       mBody = body;
    }

   public EcomFinancePlanPayload getBody() {
      return mBody;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCartSetFinancePlanInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mBody=" + mBody +
            '}';
   }
}
