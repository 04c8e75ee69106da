package com.samsung.ecom.net.ecom.api.model;

/**
 * Result of the in-store get-all-stores request. No code reads or sets its fields yet, so it declares none; Gson skips the keys.
 */
public class EcomInstoreStoreResult {
}
