/*
 * Holds a pin validation payload and a company id, assigned once in the constructor and exposed
 * through getters.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomValidatePinPayload;

public class EciValidatePinGetInput extends EcbInput
{
    private EcomValidatePinPayload payload;
    private String companyId;

    public EciValidatePinGetInput(EcomValidatePinPayload payload, String companyId){
        this.payload=payload;
        this.companyId=companyId;
    }

    public String getCompanyId(){
        return companyId;
    }

    public EcomValidatePinPayload getPayload(){
        return payload;
    }
}
