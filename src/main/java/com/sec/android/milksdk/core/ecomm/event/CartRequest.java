/*
 * Holds a cart id string and an EcomFlowTemplate in public fields, which the getters read back
 * unchanged. The request subclasses that extend it share these two fields.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request about one cart, named by its cart id and the purchase flow it belongs to. */
public class CartRequest extends BaseRequestEvent {

    public String cartId;
    public EcomFlowTemplate flowTemplate;

    /**
     * Returns the field itself, so the result is null when no sender assigned it.
     */
    public String getCartId() {
        return cartId;
    }

    public EcomFlowTemplate getFlowTemplate() {
        return flowTemplate;
    }
}
