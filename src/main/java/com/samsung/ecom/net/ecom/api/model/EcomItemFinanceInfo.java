package com.samsung.ecom.net.ecom.api.model;

/**
 * Finance terms sent with a cart line item. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomItemFinanceInfo {
}
