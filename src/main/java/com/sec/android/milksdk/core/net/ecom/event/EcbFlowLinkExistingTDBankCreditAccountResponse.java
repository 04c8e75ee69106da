/*
 * Response event for linking an existing credit account to a purchase flow, whose payload is the
 * resulting EcomCreditApplication forwarded to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomCreditApplication;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowLinkExistingTDBankCreditAccountResponse extends EcbResponse<EcomCreditApplication> {
  public EcbFlowLinkExistingTDBankCreditAccountResponse(long id, RetroResponseCode responseCode, EcomCreditApplication application) {
    super(id, responseCode, application);
  }
}
