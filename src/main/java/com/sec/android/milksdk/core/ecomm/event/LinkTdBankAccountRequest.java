/*
 * Carries an EcomTDBankExistingAccountPayload in the public accountInfo field. The no-argument
 * constructor leaves it null, so it must be assigned before the request is of any use.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.samsung.ecom.net.ecom.api.model.EcomTDBankExistingAccountPayload;
import com.sec.android.milksdk.core.platform.BaseRequestEvent;

/** A request event on the bus, handled by EcommManager. */
public class LinkTdBankAccountRequest extends BaseRequestEvent {
    public EcomTDBankExistingAccountPayload accountInfo;

    public LinkTdBankAccountRequest() {
    }
}
