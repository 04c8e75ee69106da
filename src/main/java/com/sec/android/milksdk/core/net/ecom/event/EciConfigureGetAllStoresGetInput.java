/*
 * Wraps one company identifier given at construction. There is no setter, so a different company
 * needs a new instance.
 */
package com.sec.android.milksdk.core.net.ecom.event;

public class EciConfigureGetAllStoresGetInput extends EcbInput {

    private String companyId;

    public EciConfigureGetAllStoresGetInput(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyId() {
        return companyId;
    }

}
