/*
 * Response event for submitting a credit application in a purchase flow. The returned
 * EcomCreditApplication, id and code are forwarded to EcbResponse unchanged.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowSubmitTDBankCreditApplicationResponse extends EcbResponse<EcomCreditApplication> {
  public EcbFlowSubmitTDBankCreditApplicationResponse(long id, RetroResponseCode responseCode, EcomCreditApplication application) {
    super(id, responseCode, application);
  }
}
