/*
 * Adds an application-data object and a terms-and-conditions consent object to CartRequest; the
 * empty constructor leaves both null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomTDBankCreditApplication;
import com.samsung.ecom.net.ecom.api.model.EcomTDBankTermsAndConditions;

/** A request event on the bus, handled by EcommManager. */
public class TdBankCreditApplicationRequest extends CartRequest {
    public EcomTDBankCreditApplication applicationData;
    public EcomTDBankTermsAndConditions consentInfo;

    public TdBankCreditApplicationRequest() {
    }
}
