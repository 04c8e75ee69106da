/*
 * Input for updating one cart line item, identified by cart id, line item id and parent line item
 * id, with a payload in either the plain or the V4 form. Each constructor stores its body in the
 * matching field and sets the other to null, so a consumer picks the form by which getter returns
 * non-null.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayload;
import com.samsung.ecom.net.ecom.api.model.EcomCartLineItemPayloadV4;

public class EciCartUpdateItemInput extends EcbInput {

   private final String mCartId;
   private final String mLineItemId;
   private final EcomCartLineItemPayload mBody;
   private final EcomCartLineItemPayloadV4 mBodyV4;
   private final String mParentLineItemId;
   /**
    * The two constructors differ only in the payload type, so passing a literal null body would be
    * ambiguous and needs a cast.
    */
   public EciCartUpdateItemInput(String cartId, String lineItemId, String parentLineItemId,  EcomCartLineItemPayload body) {
      mCartId = cartId;
      mLineItemId = lineItemId;
      mParentLineItemId = parentLineItemId;
      mBody = body;
      mBodyV4 = null;
   }

   public EciCartUpdateItemInput(String cartId, String lineItemId, String parentLineItemId,  EcomCartLineItemPayloadV4 body) {
      mCartId = cartId;
      mLineItemId = lineItemId;
      mParentLineItemId = parentLineItemId;
      mBodyV4 = body;
      mBody = null;
   }

   public EcomCartLineItemPayload getBody() {
      return mBody;
   }

   public EcomCartLineItemPayloadV4 getBodyV4() {
      return mBodyV4;
   }

   public String getCartId() {
      return mCartId;
   }

   public String getLineItemId() {
      return mLineItemId;
   }

   public String getParentLineItemId() {
      return mParentLineItemId;
   }

   @Override
   public String toString() {
      return "EciCartUpdateItemInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mLineItemId='" + mLineItemId + '\'' +
            ", mParentLineItemId='" + mParentLineItemId + '\'' +
            ", mBody=" + mBody +
            '}';
   }
}
