/*
 * Response event for applying a discount to an order, whose payload is the resulting
 * EcomOrderContainer handed to EcbResponse with the id and code.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.util.retro.model.RetroResponseCode;

public class EcbOrderDiscountApplyResponse extends EcbResponse<EcomOrderContainer>
{
    public EcbOrderDiscountApplyResponse(long id, RetroResponseCode rc, EcomOrderContainer response)
    {
        super(id, rc, response);
    }
}
