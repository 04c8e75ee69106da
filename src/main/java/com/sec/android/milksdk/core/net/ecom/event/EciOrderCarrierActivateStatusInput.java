/*
 * Has no fields, and its toString always returns a fixed string.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciOrderCarrierActivateStatusInput extends EcbInput {

    @Override
    public String toString() {
        return "EciOrderCarrierActivateInput{}";
    }

}
