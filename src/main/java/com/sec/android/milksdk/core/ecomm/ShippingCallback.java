package com.sec.android.milksdk.core.ecomm;

import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import java.util.List;

/** Handed the shipping options of a cart. */
public interface ShippingCallback extends DataCallback<List<EcomShippingOptions>> {
}
