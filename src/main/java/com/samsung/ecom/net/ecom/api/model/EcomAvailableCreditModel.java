package com.samsung.ecom.net.ecom.api.model;

/**
 * Credit available to a purchase flow. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomAvailableCreditModel {
}
