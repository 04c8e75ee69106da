package com.samsung.ecom.net.ecom.api.model;

/**
 * Finance terms of a line-item finance plan. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomFinanceInfo {
}
