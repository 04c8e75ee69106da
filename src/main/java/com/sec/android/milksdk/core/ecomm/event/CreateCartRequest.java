/*
 * Gathers, in public fields, line items of unchecked element type, a promo codes string, a store
 * id, a boolean channel flag, a list of attribute strings and a flags string. Every field is null
 * or false until assigned.
 */
package com.sec.android.milksdk.core.ecomm.event;

import com.sec.android.milksdk.core.platform.BaseRequestEvent;
import java.util.List;

/** A request event on the bus, handled by EcommManager. */
public class CreateCartRequest extends BaseRequestEvent {
    public List<?> lineItems;
    public String promoCodes;
    public String storeId;
    public boolean channel;
    public List<String> attributes;
    public String flags;

    public CreateCartRequest() {
    }
}
