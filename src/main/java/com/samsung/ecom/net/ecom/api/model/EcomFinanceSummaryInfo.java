package com.samsung.ecom.net.ecom.api.model;

/**
 * Finance summary of a cart price summary. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomFinanceSummaryInfo {
}
