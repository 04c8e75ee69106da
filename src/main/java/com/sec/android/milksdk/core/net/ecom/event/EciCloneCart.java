/*
 * Immutable input carrying the id of the cart to clone, set once in the constructor and returned
 * by getCartId.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCloneCart extends EcbInput {

   private final String mCartId;
   public EciCloneCart(String cartId) {
      mCartId = cartId;
   }

   public String getCartId() {
      return mCartId;
   }

   @Override
   public String toString() {
      return "EciCloneCart{" +
            ", mCartId='" + mCartId + '\'' +
            '}';
   }
}
