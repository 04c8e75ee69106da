/*
 * Plural counterpart of the single-address response. The payload is a list of
 * EcomIdentityAddressResponsePayload, passed with the id and response code to EcbResponse without
 * change.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

import java.util.List;

public class EcbIdentityGetShippingAddressesResponse extends EcbResponse<List<EcomIdentityAddressResponsePayload>> {
  public EcbIdentityGetShippingAddressesResponse(long id, RetroResponseCode responseCode, List<EcomIdentityAddressResponsePayload> payload) {
    super(id, responseCode, payload);
  }
}
