package com.samsung.ecom.net.ecom.api.model;

/**
 * Discounts applicable to a submitted cart. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomApplicableDiscounts {
}
