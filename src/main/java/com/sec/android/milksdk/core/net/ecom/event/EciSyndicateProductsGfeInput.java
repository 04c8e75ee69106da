/*
 * Public-field input that lists SKUs to look up, with a flag asking for live finance info.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import java.util.List;

public class EciSyndicateProductsGfeInput extends EcbInput {
    public List<String> sku;
    public boolean getLiveFinanceInfo;
}
