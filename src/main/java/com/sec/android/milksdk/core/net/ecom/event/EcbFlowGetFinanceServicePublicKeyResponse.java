/*
 * Response event whose payload is the finance service public key as a plain String, forwarded with
 * the id and code to EcbResponse.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbFlowGetFinanceServicePublicKeyResponse extends EcbResponse<String> {
    public EcbFlowGetFinanceServicePublicKeyResponse(long id,
                                                     RetroResponseCode rc, String response) {
        super(id, rc, response);
    }
}
