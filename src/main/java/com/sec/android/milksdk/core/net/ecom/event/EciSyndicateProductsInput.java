/*
 * Public-field input with SKUs and a live-finance flag; AbstractAddOnsFlow fills both before
 * requesting product details.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import java.util.List;

public class EciSyndicateProductsInput extends EcbInput {
    public List<String> sku;
    public boolean getLiveFinanceInfo;
}
