/*
 * Response event for the identity add-shipping-address call, carrying an
 * EcomIdentityAddressResponsePayload. The id, response code and payload are forwarded unchanged to
 * EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomIdentityAddressResponsePayload;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbIdentityAddShippingAddressResponse extends EcbResponse<EcomIdentityAddressResponsePayload> {
  public EcbIdentityAddShippingAddressResponse(long id, RetroResponseCode responseCode, EcomIdentityAddressResponsePayload ecomIdentityAddressResponsePayload) {
    super(id, responseCode, ecomIdentityAddressResponsePayload);
  }
}
