/*
 * Input that optionally names a flow id for a cart flow lookup.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciCartGetFlowInput extends EcbInput {

   private final String mFlowId;
   /**
    * Delegates to the other constructor with null, leaving the flow id unset.
    */
   public EciCartGetFlowInput() {
      this(null);
   }

   public EciCartGetFlowInput(String flowId) {
      this.mFlowId = flowId;
   }

   public String getFlowId() {
      return mFlowId;
   }

   @Override
   public String toString() {
      return "EciCartGetFlowInput{" +
            "mFlowId='" + mFlowId + '\'' +
            '}';
   }

}
