/*
 * Input with no fields; its type alone identifies a fetch-all-carts request.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetAllInput extends EcbInput {
   public EciCartGetAllInput() {

   }
}
