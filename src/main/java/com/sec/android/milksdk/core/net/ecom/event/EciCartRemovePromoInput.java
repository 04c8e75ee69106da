/*
 * Immutable input naming a cart and the coupon code to remove from it.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartRemovePromoInput extends EcbInput {
   private final String mCartId;
   private final String mCouponCode;

   /**
    * Both strings are stored unchecked; a null coupon code reaches the consumer as null.
    */
   public EciCartRemovePromoInput(String cartId, String couponCode) {
      mCartId = cartId;
      mCouponCode = couponCode;
   }

   public String getCartId() {
      return mCartId;
   }

   public String getCouponCode() {
      return mCouponCode;
   }

   @Override
   public String toString() {
      return "EciCartRemovePromoInput{" +
            "mCartId='" + mCartId + '\'' +
            ", mCouponCode=" + mCouponCode +
            '}';
   }
}
