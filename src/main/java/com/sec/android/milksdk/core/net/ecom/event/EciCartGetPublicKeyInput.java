/*
 * Input with no fields; its type alone marks a public-key fetch request.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetPublicKeyInput extends EcbInput {
   public EciCartGetPublicKeyInput() {

   }
}
