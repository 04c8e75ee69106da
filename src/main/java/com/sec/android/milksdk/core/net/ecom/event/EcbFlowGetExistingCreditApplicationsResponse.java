/*
 * Response event whose payload is the list of existing credit applications for a purchase flow.
 * The constructor passes the id, response code and list to EcbResponse with nothing added.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbFlowGetExistingCreditApplicationsResponse extends EcbResponse<List<EcomCreditApplication>> {
  public EcbFlowGetExistingCreditApplicationsResponse(long id, RetroResponseCode responseCode, List<EcomCreditApplication> creditApplications) {
    super(id, responseCode, creditApplications);
  }
}
