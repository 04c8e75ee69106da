/*
 * Carries one EcomBillingInfo; it extends BaseRequestEvent rather than CartRequest, and
 * billingInfo starts null.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomBillingInfo;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class SetBillingInfoRequest extends BaseRequestEvent {
    public EcomBillingInfo billingInfo;

    public SetBillingInfoRequest() {
    }
}
